/*
 * Shows a showcase on the splash logo that tells the user to tap to start, and hands completion to
 * SplashFallbackCallback. If building or showing the showcase throws, the catch block takes the
 * same branches directly. On API 23 and later it shows PermissionDialog; on older versions it sets
 * the "time" flag and opens MainActivity.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.showcase.ShowcaseBuilder;

/**
 * Shows the tutorial; if that fails, goes on to the permission dialog on 6.0+
 * or straight to the main activity.
 */

final class SplashFallbackRunnable implements Runnable {

    final SplashActivity activity;

    SplashFallbackRunnable (final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run () {
        try {

            // The mask dismisses on touch after a 400 ms delay and a 400 ms fade. The showcase id
            // "one" is the same id SplashTutorialRunnable uses.
            final ShowcaseBuilder showcaseBuilder = new ShowcaseBuilder(activity)
                    .setDelay(400L)
                    .setDismissOnTouch(true)
                    .setFadeIn(true)
                    .setFadeDuration(400L)
                    .setTitleTextColor(activity.getResources().getColor(R.color.white))
                    .setTitleTextSize(20)
                    .setTitleText("S9 Music Player")
                    .setContentTextColor(activity.getResources().getColor(R.color.white_ggg))
                    .setContentTextSize(13)
                    .setContentText("A Unique Music Player\n(Tap anywhere to get started)")
                    .setMaskColor(activity.getResources().getColor(R.color.colorPrimary3))
                    .setTarget(activity.logoView)
                    .setAnimationDuration(400L)
                    .setTargetColor(activity.getResources().getColor(R.color.colorPrimary))
                    .setShowTitle(true)
                    .setShowContent(true)
                    .setTargetTouchable(true)
                    .setShowcaseId("one")
                    .setListener(new SplashFallbackCallback(this));

            // When the showcase is dismissed, SplashFallbackCallback continues the flow.
            showcaseBuilder.show();
        } catch (final Exception e) {

            // This branch mirrors SplashFallbackCallback.onResult, but runs when the showcase
            // could not be shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                new PermissionDialog(activity, activity).show();
            } else {

                // Sets "time" to true and commits before leaving the splash screen.
                final SharedPreferences sharedPreferences = activity.getSharedPreferences("time",Context.MODE_PRIVATE);
                final SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("time",true);
                editor.commit();

                final Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                // finish() keeps the splash screen off the back stack.
                activity.finish();
            }
        }
    }
}
