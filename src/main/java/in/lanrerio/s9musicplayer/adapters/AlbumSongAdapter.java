package in.lanrerio.s9musicplayer.adapters;

import android.app.Activity;
import android.content.Context;

import in.lanrerio.s9musicplayer.Helper.GestureEntry;
import in.lanrerio.s9musicplayer.Helper.PlayerState;

import java.util.List;

/**
 * The songs of the album screen. A tap plays the album from that song (status 1); the album's
 * "name" and "status" extras are saved as "name" and "artname", which SongService reloads the
 * album by.
 */
public class AlbumSongAdapter extends SongRowAdapter {

    private final Activity activity;

    public AlbumSongAdapter(Activity activity, List<GestureEntry> songs) {
        super(activity, songs);
        this.activity = activity;
    }

    public void clear() {
        clearRows();
    }

    @Override
    void play(int position) {
        PlayerState.albumSongs = rowSongs();
        activity.getSharedPreferences("noti", Context.MODE_PRIVATE).edit()
                .putString("name", activity.getIntent().getExtras().getString("name"))
                .putString("artname", activity.getIntent().getExtras().getString("status")).commit();
        startPlayback(1, position);
    }
}
