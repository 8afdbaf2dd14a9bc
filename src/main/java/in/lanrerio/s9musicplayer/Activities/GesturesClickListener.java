/*
 * Switches the main screen to the gestures view. It logs an analytics event, hides every other
 * content container and shows the gestures container. It then displays the gesture fragment and
 * hides the mini player. A logging failure is swallowed, so the switch still happens.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.os.Bundle;
import android.view.View;

import in.lanrerio.s9musicplayer.Fragments.GestureFragment;

class GesturesClickListener implements View.OnClickListener{
    final MainActivity activity;

    GesturesClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try{
            Bundle bundle = new Bundle();
            bundle.putLong("value",1);
            MainActivity.firebaseAnalytics.logEvent("Gestures",bundle);
        }catch (Exception e){}
        activity.playerContainer.setVisibility(View.GONE);
        activity.songsContainer.setVisibility(View.GONE);
        activity.albumsContainer.setVisibility(View.GONE);
        activity.artistsContainer.setVisibility(View.GONE);
        activity.playlistsContainer.setVisibility(View.GONE);
        activity.foldersContainer.setVisibility(View.GONE);
        activity.genreContainer.setVisibility(View.GONE);
        activity.settingsContainer.setVisibility(View.GONE);
        activity.queueContainer.setVisibility(View.GONE);
        activity.gesturesContainer.setVisibility(View.VISIBLE);
        // The fragment sits in a static field of MainActivity, so it is created once and shared by
        // all activity instances.
        if(MainActivity.gestureFragment == null)
            MainActivity.gestureFragment = new GestureFragment();
        activity.showFragment(MainActivity.gestureFragment);
        // The mini player is hidden in this view.
        activity.miniPlayerLayout.setVisibility(View.GONE);
    }
}
