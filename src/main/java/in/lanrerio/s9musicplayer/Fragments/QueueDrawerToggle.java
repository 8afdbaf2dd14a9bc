package in.lanrerio.s9musicplayer.Fragments;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Drawer toggle that rebuilds the options menu when the drawer opens or closes, and shifts the
 * body view as the drawer slides.
 */
class QueueDrawerToggle extends ActionBarDrawerToggle {
    final QueueDrawer owner;
    /**
     * Creates the drawer toggle for the given {@code QueueDrawer}.
     *
     * @param qd               The queue drawer that owns this toggle.
     * @param activity         The host activity.
     * @param drawerLayout     The DrawerLayout this toggle controls.
     * @param toolbar          The toolbar that carries the toggle.
     * @param openDrawerRes    A {@code String} resource to describe the "open drawer"
     *                         action for accessibility.
     * @param closeDrawerRes   A {@code String} resource to describe the "close drawer"
     *                         action for accessibility.
     */
    QueueDrawerToggle(QueueDrawer qd, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerRes, int closeDrawerRes) {
        super(activity, drawerLayout, toolbar, openDrawerRes, closeDrawerRes);
        owner = qd;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // Menu items can depend on the drawer state, so the menu is invalidated on every open and
        // close.
        owner.getActivity().invalidateOptionsMenu();
    }
    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        owner.getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset);
        int slideWidth = drawerView.getWidth();
        // slideOffset runs from 0 to 1, so a 300 px drawer that is half open gives an offset of
        // 150.
        owner.offset = slideWidth * slideOffset;
        // The secondary drawer pushes the body right (positive x), and the main drawer pushes it
        // left by the same amount.
        if (drawerView.equals(owner.secondaryView)) {
            //secondary drawer
            owner.body.setX(owner.offset);
        } else {
            //main drawer
            owner.body.setX(-owner.offset);
        }
    }
}
