package in.lanrerio.s9musicplayer.Activities;

import android.os.AsyncTask;

class LoadAlbumsTask extends AsyncTask<Void, Void, Void> {
    final GestureAddActivity activity;

    LoadAlbumsTask(GestureAddActivity gestureAddActivity) {
        activity = gestureAddActivity;
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... unused) {
        {
            // Albums are queried only when none are loaded. albumIds is then sized to the album
            // count, and stays unchanged if albums were already present.
            if (in.lanrerio.s9musicplayer.Helper.PlayerState.albums.size() <= 0) {

                in.lanrerio.s9musicplayer.Helper.PlayerState.albums = in.lanrerio.s9musicplayer.Helper.MusicUtils.getAlbums(activity);
                activity.albumIds = new String[in.lanrerio.s9musicplayer.Helper.PlayerState.albums.size()];
            }
            // The artist and genre lists of the other categories load the same way.
            if (in.lanrerio.s9musicplayer.Helper.PlayerState.artists.size() <= 0) {
                in.lanrerio.s9musicplayer.Helper.PlayerState.artists = in.lanrerio.s9musicplayer.Helper.MusicUtils.getArtists(activity);
            }
            if (in.lanrerio.s9musicplayer.Helper.PlayerState.genres.size() <= 0) {
                in.lanrerio.s9musicplayer.Helper.PlayerState.genres = in.lanrerio.s9musicplayer.Helper.MusicUtils.getGenres(activity);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        super.onPostExecute(v);
    }
}
