/*
 * Switches the main screen to the genre view. It logs an analytics event, hides every other
 * content container and shows the genre container. It then displays the genre fragment there and
 * keeps the mini player visible. A logging failure is swallowed, so the switch still happens.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.os.Bundle;
import android.view.View;

import in.lanrerio.s9musicplayer.Fragments.GenreFragment;

class GenreClickListener implements View.OnClickListener{
    final MainActivity activity;

    GenreClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try{
            Bundle bundle = new Bundle();
            bundle.putLong("value",1);
            MainActivity.firebaseAnalytics.logEvent("Genre",bundle);
        }catch (Exception e){}
        // All other containers are hidden before the genre one is shown, so only one content area
        // is visible after the click.
        activity.playerContainer.setVisibility(View.GONE);
        activity.songsContainer.setVisibility(View.GONE);
        activity.albumsContainer.setVisibility(View.GONE);
        activity.artistsContainer.setVisibility(View.GONE);
        activity.playlistsContainer.setVisibility(View.GONE);
        activity.foldersContainer.setVisibility(View.GONE);
        activity.settingsContainer.setVisibility(View.GONE);
        activity.queueContainer.setVisibility(View.GONE);
        activity.gesturesContainer.setVisibility(View.GONE);
        activity.genreContainer.setVisibility(View.VISIBLE);
        // The fragment is created on the first click and reused on later ones, so the same
        // instance is shown again.
        if (activity.genreFragment == null)
            activity.genreFragment = new GenreFragment();
        activity.showFragment(activity.genreFragment);
        activity.miniPlayerLayout.setVisibility(View.VISIBLE);
    }
}
