/*
 * Starts shuffled playback of the whole library from the artist screen. A click shuffles the song
 * list with a time-based seed, saves the shuffle flag and seed, resets player and notification
 * state to the first song, starts SongService, broadcasts an update and shows the pause icon.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.Servicies.SongService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

class ArtistShuffleClickListener implements View.OnClickListener {
    final ArtistActivity activity;

    ArtistShuffleClickListener(ArtistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // temp is the same list object as PlayerState.allSongs, so the shuffle reorders
            // allSongs in place and shuffledSongs ends up pointing at that one list.
            List<Song> temp = PlayerState.allSongs;
            // Saving this seed lets the order be rebuilt: a Random with the same seed makes
            // Collections.shuffle give the same permutation of a list in the same starting order.
            long seed = System.nanoTime();
            Collections.shuffle(temp, new Random(seed));
            PlayerState.shuffledSongs = (ArrayList<Song>) temp;
            //store to preferences
            SharedPreferences shuffle = activity.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = shuffle.edit();
            editor.putBoolean("shuffle", true);
            editor.putLong("seed", seed);
            editor.commit();
            PlayerState.isPaused = false;
            PlayerState.currentPosition = 0;
            Intent i = new Intent(activity, SongService.class);
            SharedPreferences prefs2 = activity.getSharedPreferences("noti", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor2 = prefs2.edit();
            editor2.putInt("status", 0);
            editor2.putInt("sno", 0);
            editor2.putInt("seek", 0);
            editor2.commit();
            activity.startService(i);
            Intent intent = new Intent();
            intent.setAction(" in.lanrerio.s9musicplayer.UPDATE");
            Bundle b = new Bundle();
            b.putInt("ii", 11);
            intent.putExtras(b);
            activity.sendBroadcast(intent);
            activity.playPauseButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.pause_primary));
        } catch (Exception e) {
        }
    }
}
