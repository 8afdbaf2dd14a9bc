/*
 * Closes the artist screen when the back button is clicked.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.view.View;

/**
 * Back button.
 */

final class ArtistBackListener implements View.OnClickListener {

    final ArtistActivity activity;

    ArtistBackListener (final ArtistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick (final View v) {
        // finish() returns to the previous activity on the back stack.
        activity.finish();
    }
}
