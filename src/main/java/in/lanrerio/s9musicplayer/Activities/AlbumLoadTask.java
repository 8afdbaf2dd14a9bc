package in.lanrerio.s9musicplayer.Activities;

import android.os.AsyncTask;

import in.lanrerio.s9musicplayer.Helper.GestureEntry;
import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;

import java.util.ArrayList;

/**
 * AsyncTask which loads the album's songs and fills the list with them.
 */

final class AlbumLoadTask extends AsyncTask<Void, Void, Void> {

    final AlbumActivity activity;

    AlbumLoadTask (final AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground (final Void... params) {

        // Query the album's songs by the name and status passed in the intent
        PlayerState.albumSongs = MusicUtils.getAlbumSongs(activity, activity.getIntent().getExtras().getString("name"), activity.getIntent().getExtras().getString("status"));
        return null;
    }

    @Override
    protected void onPostExecute (final Void result) {

        // Populate the song list based on the query we just did
        activity.adapter.clear();

        // This runs on the UI thread after albumSongs has been replaced in the background.
        final ArrayList<Song> songList = PlayerState.albumSongs;

        // An empty album adds nothing, but the adapter is still cleared and refreshed.
        for (int i = 0; i < songList.size(); i++) {

            final Song song = songList.get(i);

            // Add each entry to the list
            final GestureEntry entry = new GestureEntry(song.toString(), song.getArtist(),
                    MusicUtils.formatDuration(song.getDuration()), song.getAlbum(), song);

            // Each entry keeps the Song itself next to its display strings: title, artist,
            // formatted duration and album.
            activity.songs.add(entry);
        }

        activity.adapter.notifyDataSetChanged();
    }
}
