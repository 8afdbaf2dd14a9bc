/*
 * Loads every song, album and artist on a background thread for the playlist picker. The lists and
 * their parallel title arrays are stored on PlaylistAddActivity. It then shows the unfiltered list
 * by calling filterTracks with an empty query. The progress dialog appears before loading and is
 * dismissed in onPostExecute, so filterTracks only runs once all six fields are set.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.R;

class PlaylistSongsLoader extends AsyncTask<Void, Void, Void> {
    final PlaylistAddActivity activity;

    PlaylistSongsLoader(PlaylistAddActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog = new ProgressDialog(activity, R.style.StepTheme);
        activity.progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        activity.songTracks = MusicUtils.getSongs(activity);
        activity.albumTracks = MusicUtils.getAlbums(activity);
        activity.artistTracks = MusicUtils.getArtists(activity);
        // Each title array is sized to its list, so index n of songTitles names element n of
        // songTracks. A 3-song library, for example, fills songTitles[0] through songTitles[2].
        activity.songTitles = new String[activity.songTracks.size()];
        activity.albumTitles = new String[activity.albumTracks.size()];
        activity.artistTitles = new String[activity.artistTracks.size()];
        int i = 0;
        int j = 0;
        int k = 0;

        for (Song song : activity.songTracks) {
            activity.songTitles[i] = song.toString();
            i++;
        }
        for (Song song : activity.albumTracks) {
            activity.albumTitles[j] = song.getAlbum();
            j++;
        }
        for (Song song : activity.artistTracks) {
            activity.artistTitles[k] = song.getArtist();
            k++;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        activity.progressDialog.dismiss();
        activity.filterTracks("");
    }
}
