/*
 * Starts shuffled playback from PlayGestActivity according to the "type" extra. Playlists shuffle
 * the shared playlist songs, folders only get a toast, and any other type shuffles the genre
 * songs. Each shuffle branch shuffles the shared list in place with a new nanoTime seed and makes
 * it both the queue and the shuffled list. It also stores the shuffle flag and seed, resets the
 * "noti" preferences to zero, starts SongService and broadcasts an update with "ii" 11. Only the
 * playlist branch switches the play button to the pause image.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.Servicies.SongService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

class ShuffleClickListener implements View.OnClickListener
{
    final PlayGestActivity activity;
    ShuffleClickListener(PlayGestActivity ref) { activity = ref;}
    @Override
    public void onClick(View v) {
        // The "type" extra is read outside the try block, so a missing extra is not caught by the
        // handlers below.
        if (activity.getIntent().getExtras().getString("type").equals("playlist")) {

            try {
                // The cast makes no copy. Shuffling songs reorders PlayerState.playlistSongs
                // itself, and songQueue and shuffledSongs then point to that same list.
                ArrayList<Song> songs = (ArrayList<Song>) PlayerState.playlistSongs;
                // The seed is stored below. Collections.shuffle with the same seed over the same
                // starting order gives the same result.
                long seed = System.nanoTime();
                Collections.shuffle(songs, new Random(seed));
                PlayerState.songQueue = songs;
                // With shuffle on, the service plays shuffledSongs
                PlayerState.shuffledSongs = songs;
                SharedPreferences shuffle = activity.getSharedPreferences("shuffle",Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = shuffle.edit();
                edit.putBoolean("shuffle",true);
                edit.putLong("seed",seed);
                // commit writes synchronously, so the flag and seed are stored before the service
                // is started.
                edit.commit();
                 PlayerState.shuffleOn = false;
                // Playback restarts at index 0 of the new shuffled order.
                PlayerState.currentPosition = 0;
                Intent playIntent = new Intent(activity, SongService.class);
                SharedPreferences settings = activity.getSharedPreferences("noti", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                // status, sno and seek are each set to 0 in the "noti" preferences, alongside
                // currentPosition 0 above.
                editor.putInt("status",0);
                editor.putInt("sno",0);
                editor.putInt("seek",0);
                editor.commit();
                // Started only after both preference commits, so the values written above are
                // already stored.
                activity.startService(playIntent);
                Intent broadcastintent = new Intent();
                broadcastintent.setAction(" in.lanrerio.s9musicplayer.UPDATE");
                Bundle bundle = new Bundle();
                // This broadcast carries only the "ii" value 11 and no song list.
                bundle.putInt("ii", 11);
                broadcastintent.putExtras(bundle);
                activity.sendBroadcast(broadcastintent);
                // Set here because playback has just been started.
                activity.playPauseButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.pause_primary));
            } catch (Exception e) {
            }

        } else if(activity.getIntent().getExtras().getString("type").equals("folder")){
            // Folders get only this toast; no list, preference or service is touched.
            Toast.makeText(activity, R.string.folders_does_not_support_shuffle, Toast.LENGTH_LONG).show();
        }
        else {

            try {
                // Same steps as the playlist branch, applied to the genre songs.
                ArrayList<Song> songs=PlayerState.genreSongs;
                long seed = System.nanoTime();
                // Shuffles PlayerState.genreSongs in place, since songs is that same list.
                Collections.shuffle(songs, new Random(seed));
                PlayerState.songQueue = songs;
                // With shuffle on, the service plays shuffledSongs
                PlayerState.shuffledSongs = songs;
                SharedPreferences shuffle = activity.getSharedPreferences("shuffle",Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = shuffle.edit();
                edit.putBoolean("shuffle",true);
                edit.putLong("seed",seed);
                edit.commit();
                PlayerState.shuffleOn = false;
                PlayerState.currentPosition = 0;
                Intent playIntent = new Intent(activity, SongService.class);
                SharedPreferences settings = activity.getSharedPreferences("noti", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt("status",0);
                editor.putInt("sno",0);
                editor.putInt("seek",0);
                editor.commit();
                // As in the playlist branch, the service starts only after the preferences are
                // committed.
                activity.startService(playIntent);
                Intent broadcastintent = new Intent();
                broadcastintent.setAction(" in.lanrerio.s9musicplayer.UPDATE");
                Bundle bundle = new Bundle();
                bundle.putInt("ii", 11);
                broadcastintent.putExtras(bundle);
                // Unlike the playlist branch, this branch leaves the play button image unchanged.
                activity.sendBroadcast(broadcastintent);
            } catch (Exception e) {
            }

        }
    }
}
