/*
 * Loads all songs, albums and artists in the background and flattens them into the parallel arrays
 * that SearchActivity searches. Each list gets a title array, and albums and artists also get an
 * album-id array. The album and artist lists themselves are not kept; only songList is stored
 * whole, and SearchResultClickHandler later hands it to the player. A non-cancelable progress
 * dialog covers the screen until loading finishes.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.R;

import java.util.ArrayList;

class SearchDataLoader extends AsyncTask<Void, Void, Void> {
    final SearchActivity activity;

    SearchDataLoader(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog = new ProgressDialog(activity, R.style.AppTheme);
        // It stays until the lists are filled, so no search reads them half-filled
        activity.progressDialog.setCancelable(false);
        // Showing progress dialog
        activity.progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        activity.songList = MusicUtils.getSongs(activity);
        ArrayList<Song> albumList = MusicUtils.getAlbums(activity);
        ArrayList<Song> artistList = MusicUtils.getArtists(activity);
        activity.songTitles = new String[activity.songList.size()];
        activity.albumTitles = new String[albumList.size()];
        activity.artistTitles = new String[artistList.size()];
        // albumIds[j] and albumTitles[j] describe the same album, and artistAlbumIds[k] holds the
        // album id of the song standing for artist k. SearchResultClickHandler relies on these
        // shared indices.
        activity.albumIds = new long[albumList.size()];
        activity.artistAlbumIds = new long[artistList.size()];
        int i = 0;
        int j = 0;
        int k = 0;

        for (Song song : activity.songList) {
            activity.songTitles[i] = song.toString();
            i++;
        }
        for (Song song : albumList) {
            activity.albumTitles[j] = song.getAlbum();
            activity.albumIds[j] = song.getAlbumId();
            j++;
        }
        for (Song song : artistList) {
            activity.artistTitles[k] = song.getArtist();
            activity.artistAlbumIds[k] = song.getAlbumId();
            k++;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Dismiss the progress dialog after loading
        activity.progressDialog.dismiss();
    }
}
