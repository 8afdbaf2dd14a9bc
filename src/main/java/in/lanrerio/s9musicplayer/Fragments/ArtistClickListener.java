/*
 * Opens the artist screen for the song now playing when the view is tapped, passing that song's
 * artist as the string extra "name"; nothing happens while the fragment has no current song.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import in.lanrerio.s9musicplayer.Activities.ArtistActivity;

class ArtistClickListener implements View.OnClickListener{

    final NowPlayingFragment fragment;

    ArtistClickListener(NowPlayingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any exception thrown while building or starting the activity is caught and dropped.
        try {
            if(fragment.currentSong != null){
                Intent intent = new Intent(fragment.getActivity(), ArtistActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name",fragment.currentSong.getArtist());
                intent.putExtras(bundle);
                fragment.getActivity().startActivity(intent);
            }
        } catch (Exception e) {

        }
    }
}
