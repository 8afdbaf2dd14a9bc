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
    protected Void doInBackground(Void... arg0) {
        activity.artistTracks = MusicUtils.getSongs(activity);
        activity.allTracks = MusicUtils.getAlbums(activity);
        activity.albumTracks = MusicUtils.getArtists(activity);
        activity.songTitles = new String[activity.artistTracks.size()];
        activity.albumTitles = new String[activity.allTracks.size()];
        activity.artistTitles = new String[activity.albumTracks.size()];
        int i = 0;
        int j = 0;
        int k = 0;

        for (Song song : activity.artistTracks) {
            activity.songTitles[i] = song.toString();
            i++;
        }
        for (Song song : activity.allTracks) {
            activity.albumTitles[j] = song.getAlbum();
            j++;
        }
        for (Song song : activity.albumTracks) {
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
