package in.lanrerio.s9musicplayer.Activities;

import android.os.AsyncTask;

import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;

/**
 * AsyncTask to get the songs for a specific artist.
 */

final class ArtistLoadTask extends AsyncTask<Void, Void, Void> {

    final ArtistActivity activity;

    ArtistLoadTask (final ArtistActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(final Void... params) {

        // Load the songs of the artist passed in the intent
        PlayerState.artistSongs = MusicUtils.getArtistSongs(activity,
                activity.getIntent().getExtras().getString("name"));

        return null;
    }

    @Override
    protected void onPostExecute(final Void result) {

        // Clear the adapter and load the new results
        activity.songAdapter.clear();

        // This runs on the UI thread after artistSongs is replaced. The adapter is cleared first,
        // so the load starts from empty.
        activity.loadSongs();

        activity.songAdapter.notifyDataSetChanged();
    }
}
