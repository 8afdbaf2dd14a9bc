/*
 * Starts shuffled playback of the shared playlist songs from PlaylistActivity. The list is
 * shuffled in place with a nanoTime seed and becomes both the queue and the shuffled list. The
 * flag and seed go to the "shuffle" preferences and the "noti" values are reset to zero.
 * SongService is then started and an update with "ii" 11 is broadcast. Any exception, such as a
 * failing cast, ends the click at that step without a message.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.Servicies.SongService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

class ShuffleOnClickListener implements View.OnClickListener
{
    final PlaylistActivity activity;

    ShuffleOnClickListener(PlaylistActivity ref) { activity = ref;}

    @Override
    public void onClick(View v) {
        try {
            // No copy is made; the shuffle reorders PlayerState.playlistSongs itself.
            ArrayList<Song> songs = (ArrayList<Song>) PlayerState.playlistSongs;
            long seed = System.nanoTime();
            // The seed is kept in the "shuffle" preferences below, so the same order can be
            // reproduced from the same starting list.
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
            // Playback starts from index 0 of the newly shuffled order.
            PlayerState.currentPosition = 0;
            Intent playIntent = new Intent(activity, SongService.class);
            SharedPreferences settings = activity.getSharedPreferences("noti", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("status",0);
            editor.putInt("sno",0);
            editor.putInt("seek",0);
            editor.commit();
            // Started only after both preference commits, which write synchronously, so the reset
            // values are stored first.
            activity.startService(playIntent);
            Intent broadcastintent = new Intent();
            broadcastintent.setAction(" in.lanrerio.s9musicplayer.UPDATE");
            Bundle bundle = new Bundle();
            // The broadcast carries only "ii" 11; the songs travel through PlayerState, not the
            // intent.
            bundle.putInt("ii", 11);
            broadcastintent.putExtras(bundle);
            activity.sendBroadcast(broadcastintent);
        } catch (Exception e) {
            //do nothing
        }
    }
}
