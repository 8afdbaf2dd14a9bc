package in.lanrerio.s9musicplayer.adapters;

import android.app.Activity;
import android.content.Context;

import in.lanrerio.s9musicplayer.Helper.GestureEntry;
import in.lanrerio.s9musicplayer.Helper.PlayerState;

import java.util.List;

/**
 * The songs of the artist screen. A tap plays the artist's songs from that one (status 2); the
 * artist's "name" extra is saved as "artname", which SongService reloads them by.
 */
public class ArtistSongAdapter extends SongRowAdapter {

    private final Activity activity;

    public ArtistSongAdapter(Activity activity, List<GestureEntry> songs) {
        super(activity, songs);
        this.activity = activity;
    }

    public void clear() {
        clearRows();
    }

    public void clearSongs() {
        clearRows();
    }

    @Override
    void play(int position) {
        PlayerState.artistSongs = rowSongs();
        activity.getSharedPreferences("noti", Context.MODE_PRIVATE).edit()
                .putString("artname", activity.getIntent().getExtras().getString("name")).commit();
        startPlayback(2, position);
    }
}
