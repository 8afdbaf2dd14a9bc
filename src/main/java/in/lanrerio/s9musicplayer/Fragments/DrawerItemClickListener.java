/*
 * Forwards a tapped drawer row to the drawer's callbacks with its position, then closes the
 * drawer; long presses on rows do nothing.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.view.View;

class DrawerItemClickListener implements RecyclerTouchListener {
    final FragmentDrawer drawer;
    DrawerItemClickListener(FragmentDrawer owner) {
        super();
        this.drawer = owner;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The callback runs before closeDrawer, so it is invoked while the drawer is still open.
        drawer.callbacks.onItemClick(view, position);
        drawer.drawerLayout.closeDrawer(drawer.drawerView);
    }
    @Override
    public void onItemLongClick(View view, int position) {

    }
}
