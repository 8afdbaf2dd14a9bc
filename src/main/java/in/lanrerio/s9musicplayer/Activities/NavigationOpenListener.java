package in.lanrerio.s9musicplayer.Activities;

import android.view.View;

import in.lanrerio.s9musicplayer.R;

/** The toolbar's drawer button while the sides are swapped: opens the navigation drawer. */
class NavigationOpenListener implements View.OnClickListener {
    final MainActivity activity;

    NavigationOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.drawerLayout.openDrawer(activity.findViewById(R.id.nav_drawer));
    }
}
