/*
 * Shows the "S9 Music Player" showcase on the splash logo and hands completion to
 * SplashTutorialCallback. If building or showing it throws, PermissionDialog is shown directly.
 */
package in.lanrerio.s9musicplayer.Activities;

import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.showcase.ShowcaseBuilder;

/**
 * Tutorial sequence runnable.
 */

final class SplashTutorialRunnable implements Runnable {

    final SplashActivity activity;

    SplashTutorialRunnable (final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run () {
        try {

            // The settings match SplashFallbackRunnable, including the id "one", except that the
            // content text has no tap hint.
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
                    .setContentText("A Unique Music Player")
                    .setMaskColor(activity.getResources().getColor(R.color.colorPrimary3))
                    .setTarget(activity.logoView)
                    .setAnimationDuration(400L)
                    .setTargetColor(activity.getResources().getColor(R.color.colorPrimary))
                    .setShowTitle(true)
                    .setShowContent(true)
                    .setTargetTouchable(true)
                    .setShowcaseId("one")
                    .setListener(new SplashTutorialCallback(this));

            // When the showcase is dismissed, SplashTutorialCallback picks the permission dialog
            // or MainActivity according to the API level.
            showcaseBuilder.show();
        } catch (final Exception e) {

            // Unlike SplashFallbackRunnable, this catch block shows PermissionDialog without
            // checking the API level.
            new PermissionDialog(activity, activity).show();
        }
    }
}
