/*
 * Loads the shared song list off the UI thread the first time it is needed. A list that already
 * has entries is left as is, and nothing runs after loading.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.os.AsyncTask;

class LoadSongsTask extends AsyncTask<Void, Void, Void> {
    final GestureAddActivity activity;

    LoadSongsTask(GestureAddActivity gestureAddActivity) {
        activity = gestureAddActivity;
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... unused) {
        {
            // Only an empty list triggers the query, so songs loaded once are reused by later
            // runs.
            if (in.lanrerio.s9musicplayer.Helper.PlayerState.songs.size() <= 0) {
                in.lanrerio.s9musicplayer.Helper.PlayerState.songs = in.lanrerio.s9musicplayer.Helper.MusicUtils.getSongs(activity);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        super.onPostExecute(v);
    }
}
