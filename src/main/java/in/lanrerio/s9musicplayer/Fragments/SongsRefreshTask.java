/*
 * Refetches the full song list on a background thread into PlayerState.songs. On the main thread
 * it then clears the fragment's adapter and rebuilds its rows.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.os.AsyncTask;

import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;

class SongsRefreshTask extends AsyncTask<Void, Void, Void> {
    final SongsFragment owner;

	SongsRefreshTask(SongsFragment songsFragment) {
		super();
		owner = songsFragment;
	}

	@Override
	protected void onPostExecute(Void data) {
		// Clearing comes first because rebuildItems only appends rows.
		owner.adapter.clearItems();
		owner.rebuildItems();
		owner.adapter.notifyDataSetChanged();
	}

	@Override
	protected Void doInBackground(Void... args) {
		PlayerState.songs = MusicUtils.getSongs(owner.getActivity());
		return null;
	}
}
