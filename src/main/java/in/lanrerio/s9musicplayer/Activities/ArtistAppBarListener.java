/*
 * Shows the artist name as the collapsing toolbar title only while the app bar is fully collapsed,
 * and clears the title otherwise.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.support.design.widget.AppBarLayout;

/**
 * Listener for the app bar.
 */

final class ArtistAppBarListener implements AppBarLayout.OnOffsetChangedListener {

    final ArtistActivity activity;

    ArtistAppBarListener (final ArtistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged (final AppBarLayout appBarLayout, final int verticalOffset) {

        // Show the title only when the app bar is fully collapsed
        if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
            // For example, with a scroll range of 300, an offset of -300 gives an absolute value
            // of 300, which means the bar is fully collapsed and the name is shown.
            activity.collapsingToolbar.setTitle(activity.getIntent().getExtras().getString("name"));
        } else if (verticalOffset == 0) {
            // Both this branch and the next one set an empty title.
            activity.collapsingToolbar.setTitle("");
        } else {
            activity.collapsingToolbar.setTitle("");
        }
    }
}
