/*
 * Shuffles a copy of the album's songs and installs it in the shared PlayerState as both the queue
 * and the shuffled list. It records the shuffle flag and seed in the "shuffle" preferences and
 * zeroes three values in the "noti" preferences. It then starts SongService from position 0, sends
 * an update broadcast and switches the button icon to pause. All of this runs inside one try
 * block.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.Servicies.SongService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Click listener for the shuffle button.
 */

final class AlbumShuffleListener implements View.OnClickListener {

    final AlbumActivity activity;

    AlbumShuffleListener (final AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick (final View v) {
        try {


            // Shuffle a copy of the album's songs with a time based seed and make it the queue
            final ArrayList<Song> q = new ArrayList<>(PlayerState.albumSongs);

            // Shuffling the same list again with a Random seeded by this value gives the same
            // order, which is why the seed is persisted below.
            long se = System.nanoTime();

            Collections.shuffle(q, new Random(se));

            // Both fields now refer to the same list object, so a later change through either one
            // is seen by the other.
            PlayerState.songQueue = q;
            // With shuffle on, the service plays shuffledSongs
            PlayerState.shuffledSongs = q;

            // Store the shuffle seed
            SharedPreferences sh = activity.getSharedPreferences("shuffle", activity.MODE_PRIVATE);

            SharedPreferences.Editor editor = sh.edit();

            editor.putBoolean("shuffle", true);
            editor.putLong("seed", se);

            // commit() writes synchronously, so the flag and seed are stored before the service is
            // started.
            editor.commit();


            // Set the player to play the first song
            PlayerState.isPaused = false;
            // Position 0 is the first song of the freshly shuffled queue.
            PlayerState.currentPosition = 0;

            final Intent intent = new Intent(activity, SongService.class);

            SharedPreferences sharedPreferences = activity.getSharedPreferences("noti", activity.MODE_PRIVATE);
            SharedPreferences.Editor editor1 = sharedPreferences.edit();
            // "status", "sno" and "seek" are all reset to 0 and committed before startService is
            // called.
            editor1.putInt("status", 0);
            editor1.putInt("sno", 0);
            editor1.putInt("seek", 0);
            editor1.commit();

            activity.startService(intent);

            Intent intent1 = new Intent();
            intent1.setAction(" in.lanrerio.s9musicplayer.UPDATE");

            Bundle bundle = new Bundle();

            bundle.putInt("ii", 11);

            intent1.putExtras(bundle);

            activity.sendBroadcast(intent1);

            // Set pause button
            activity.playPauseButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.pause_primary));
        }
        catch(Exception e)
        {
            // The exception is only printed, so any steps before the failing one stay applied and
            // the steps after it are skipped.
            e.printStackTrace();
        }
    }
}
