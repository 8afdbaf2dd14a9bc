/*
 * Fills the shared playlist list in the background when it is empty, then loads category 0 on the
 * UI thread.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.os.AsyncTask;

class LoadPlaylistsTask extends AsyncTask<Void, Void, Void> {
    final GestureAddActivity activity;

    LoadPlaylistsTask(GestureAddActivity gestureAddActivity) {
        activity = gestureAddActivity;
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... unused) {
        {
            // A size of zero counts as not loaded, so a device with no playlists is queried again
            // on every run.
            if (in.lanrerio.s9musicplayer.Helper.PlayerState.playlists.size() <= 0) {

                in.lanrerio.s9musicplayer.Helper.PlayerState.playlists = in.lanrerio.s9musicplayer.Helper.MusicUtils.getPlaylists(activity);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        super.onPostExecute(v);
        activity.loadCategory(0);
    }
}
