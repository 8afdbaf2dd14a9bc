/*
 * Switches the main screen to a new now-playing view, then starts a showcase tutorial step aimed
 * at its album art. It makes only the player container visible and replaces the static
 * playerFragment with a new instance. It shows that fragment and builds the showcase, with a
 * TutorialListener taking its result.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.view.View;

import in.lanrerio.s9musicplayer.Fragments.NowPlayingFragment;
import in.lanrerio.s9musicplayer.R;

class ShowTutorialRunnable implements Runnable{
    final MainActivity activity;

    ShowTutorialRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Every other container is hidden, so only the player area is visible when the tutorial
        // starts.
        activity.playerContainer.setVisibility(View.VISIBLE);
        activity.songsContainer.setVisibility(View.GONE);
        activity.albumsContainer.setVisibility(View.GONE);
        activity.artistsContainer.setVisibility(View.GONE);
        activity.playlistsContainer.setVisibility(View.GONE);
        activity.foldersContainer.setVisibility(View.GONE);
        activity.settingsContainer.setVisibility(View.GONE);
        activity.queueContainer.setVisibility(View.GONE);
        activity.genreContainer.setVisibility(View.GONE);
        activity.gesturesContainer.setVisibility(View.GONE);
        // A new fragment replaces any earlier static one, so code reading
        // MainActivity.playerFragment afterward sees this instance.
        MainActivity.playerFragment = new NowPlayingFragment();
        activity.showFragment(MainActivity.playerFragment);
        try{
            // The showcase waits 400 ms and fades in. It targets the new fragment's album art
            // view, which stays touchable, and a touch dismisses it. Any exception while building
            // or showing it is logged, and the tutorial step is skipped.
            new in.lanrerio.s9musicplayer.showcase.ShowcaseBuilder(activity).setDelay(400L).setDismissOnTouch(true).setFadeIn(true).setFadeDuration(400L).setTitleTextColor(activity.getResources().getColor(R.color.white)).setTitleTextSize(20).setTitleText("Let's try!!!").setContentTextColor(activity.getResources().getColor(R.color.white_ggg)).setContentTextSize(13).setContentText("Draw the just added here").setMaskColor(activity.getResources().getColor(R.color.colorPrimary3)).setTarget(MainActivity.playerFragment.getAlbumArtView()).setAnimationDuration(400L).setTargetColor(activity.getResources().getColor(R.color.colorPrimary)).setShowTitle(true).setShowContent(true).setTargetTouchable(true).setShowcaseId("eight").setListener(new TutorialListener(this)).show();
        }catch (Exception e){e.printStackTrace();}
    }
}
