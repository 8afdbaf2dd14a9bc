/*
 * Closes the splash activity when the dialog's exit option is clicked.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.DialogInterface;

/**
 * Listener for the exit click.
 */

final class SplashExitListener implements DialogInterface.OnClickListener {

    final SplashActivity activity;

    SplashExitListener (final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick (final DialogInterface dialog, final int which) {
        // Finishes the activity, whichever button index was passed in.
        activity.finish();
    }
}
