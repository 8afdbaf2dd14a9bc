/*
 * Starts MainActivity and finishes the splash activity.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.Intent;

/**
 * Runnable for launching the main activity.
 */

final class SplashLaunchRunnable implements Runnable {

    final SplashActivity activity;

    SplashLaunchRunnable (final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run () {

        final Intent intent = new Intent(activity, MainActivity.class);

        // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing MainActivity in the task
        // instead of stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        activity.startActivity(intent);

        // Finishing afterwards drops the splash screen from the back stack.
        activity.finish();
    }
}
