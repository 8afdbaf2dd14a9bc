/*
 * Adds the user's chosen songs, albums and artists to a playlist in the background. A progress
 * dialog is shown first. On the worker thread, each selected album and artist is expanded into its
 * song ids, which are appended to selectedIds. Back on the UI thread, the collected ids go to the
 * playlist named by the intent's "id" extra, the playlists tab is reloaded and the activity
 * closes.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.R;

import java.util.List;

class PlaylistSongAdder extends AsyncTask<Void, Void, Void> {
    final PlaylistAddActivity activity;

    PlaylistSongAdder(PlaylistAddActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Log.d(activity.selectedIds.size() + "", activity.selectedAlbums.size() + "");
        activity.progressDialog = new ProgressDialog(activity, R.style.StepTheme);
        activity.progressDialog.setMessage("Adding songs....");
        activity.progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Album songs are appended before artist songs. Each album name is looked up with an empty
        // third argument, and each artist name by name alone.
        if (activity.selectedAlbums.size() != 0) {
            for (String s : activity.selectedAlbums) {

                List<Song> songList = MusicUtils.getAlbumSongs
                        (activity,
                                s, "");
                for (Song song : songList) {

                    activity.selectedIds.add(song.getId());
                }

            }
        }
        if (activity.selectedArtists.size() != 0) {
            for (String s : activity.selectedArtists) {
                Log.d(s + "", s + "");


                List<Song> songList = MusicUtils.getArtistSongs
                        (activity, s);
                for (Song song : songList) {
                    activity.selectedIds.add(song.getId());
                }

            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        activity.progressDialog.dismiss();
        // If nothing is collected even after expansion, the dialog still closes, but the activity
        // stays open and shows a notice.
        if (activity.selectedIds.size() != 0) {
            Long[] ids = new Long[activity.selectedIds.size()];
            activity.selectedIds.toArray(ids);
            activity.addTracksToPlaylist(activity, ids, activity.getIntent().getExtras().getLong("id"));
            MainActivity.reloadPlaylistsTab();
            activity.finish();
        } else {
            Toast.makeText(activity, "No songs selected", Toast.LENGTH_LONG).show();
        }
    }
}
