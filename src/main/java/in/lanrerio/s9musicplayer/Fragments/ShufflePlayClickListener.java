/*
 * Starts shuffled playback from the shuffle button. When the stored status is 6 it shuffles a copy
 * of all songs, otherwise a copy of the song queue; if anything throws, it shuffles the full song
 * list read fresh from MusicUtils instead. Each path stores the shuffled list, saves shuffle on
 * together with the seed, resets position, status, index and seek to 0, starts the song service,
 * updates the play button and loads mode 11 into the fragment.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.Servicies.SongService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

class ShufflePlayClickListener implements View.OnClickListener{

    final NowPlayingFragment fragment;
    final SharedPreferences noti;

    ShufflePlayClickListener(NowPlayingFragment fragment, SharedPreferences noti){
        this.fragment = fragment;
        this.noti = noti;
    }

    @Override
    public void onClick(View v) {
        try {
            int state = noti.getInt("status", 0);
            // Status 6 takes the whole library as the source to shuffle; any other value takes
            // songQueue.
            if (state == 6) {
                ArrayList<Song> list3 = new ArrayList<>(PlayerState.allSongs);
                // Collections.shuffle with the same seed over an equal list gives the same order,
                // so storing the seed lets this order be rebuilt.
                long seed = System.nanoTime();
                // Collections.shuffle reorders a copy, so allSongs keeps the order its indexes
                // and the saved seed rest on.
                Collections.shuffle(list3, new Random(seed));
                PlayerState.shuffledSongs = list3;
                SharedPreferences store = fragment.getActivity().getSharedPreferences("shuffle", Context.MODE_PRIVATE);
                SharedPreferences.Editor set = store.edit();
                set.putBoolean("shuffle", true);
                set.putLong("seed", seed);
                set.commit();
                // Playback restarts at the first shuffled song: currentPosition and the stored
                // "sno" and "seek" go to 0, and "status" also goes to 0.
                PlayerState.isPaused = false;
                PlayerState.currentPosition = 0;
                Intent mIntent = new Intent(fragment.getActivity(), SongService.class);
                SharedPreferences store23 = fragment.getActivity().getSharedPreferences("noti", Context.MODE_PRIVATE);
                SharedPreferences.Editor s = store23.edit();
                s.putInt("status", 0);
                s.putInt("sno", 0);
                s.putInt("seek", 0);
                // The preferences are committed synchronously before the service is started.
                s.commit();
                fragment.getActivity().startService(mIntent);
                fragment.updatePlayButton();
                // Mode 11 is the same mode that NextClickListener uses while shuffle is on.
                fragment.loadSongForMode(11);
            } else {
                // A null songQueue throws here, which sends control to the fallback below.
                Log.d("SIZE Q", PlayerState.songQueue.size() + "");

                ArrayList<Song> list3 = new ArrayList<>(PlayerState.songQueue);
                long seed = System.nanoTime();
                // Shuffles a copy of the queue, which keeps its order.
                Collections.shuffle(list3, new Random(seed));
                PlayerState.shuffledSongs = list3;
                SharedPreferences store = fragment.getActivity().getSharedPreferences("shuffle", Context.MODE_PRIVATE);
                SharedPreferences.Editor set = store.edit();
                set.putBoolean("shuffle", true);
                set.putLong("seed", seed);
                set.commit();
                PlayerState.isPaused = false;
                PlayerState.currentPosition = 0;
                Intent mIntent = new Intent(fragment.getActivity(), SongService.class);
                SharedPreferences store23 = fragment.getActivity().getSharedPreferences("noti", Context.MODE_PRIVATE);
                SharedPreferences.Editor s = store23.edit();
                s.putInt("status", 0);
                s.putInt("sno", 0);
                s.putInt("seek", 0);
                s.commit();
                fragment.getActivity().startService(mIntent);
                fragment.updatePlayButton();
                fragment.loadSongForMode(11);
            }
        } catch (Exception e) {
            // Fallback for any exception in the try block, such as a null allSongs or songQueue.
            // It repeats the same steps with the library read from MusicUtils.getAllSongs, redoing
            // any that had already run. An exception thrown here is not caught.
            e.printStackTrace();
            ArrayList<Song> list3 = MusicUtils.getAllSongs(fragment.getActivity());
            long seed = System.nanoTime();
            Collections.shuffle(list3, new Random(seed));
            PlayerState.shuffledSongs = list3;
            SharedPreferences sett = fragment.getActivity().getSharedPreferences("shuffle", Context.MODE_PRIVATE);
            SharedPreferences.Editor e1 = sett.edit();
            e1.putBoolean("shuffle", true);
            e1.putLong("seed", seed);
            e1.commit();
            PlayerState.isPaused = false;
            PlayerState.currentPosition = 0;
            Intent mIntent = new Intent(fragment.getActivity(), SongService.class);
            SharedPreferences store23 = fragment.getActivity().getSharedPreferences("noti", Context.MODE_PRIVATE);
            SharedPreferences.Editor s = store23.edit();
            s.putInt("status", 0);
            s.putInt("sno", 0);
            s.putInt("seek", 0);
            s.commit();
            fragment.getActivity().startService(mIntent);
            fragment.updatePlayButton();
            fragment.loadSongForMode(11);
        }

    }
}
