/*
 * Refreshes the shared album list off the main thread. Once PlayerState.albums has been replaced,
 * it calls the owning AlbumFragment's loadAlbums on the main thread.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.os.AsyncTask;

import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;

class DataLoadTask extends AsyncTask<Void, Void, Void> {
    final AlbumFragment owner;

	DataLoadTask(AlbumFragment albumFragment) {
		super();
		owner = albumFragment;
	}

	@Override
	protected void onPostExecute(Void data) {
		owner.loadAlbums();
	}

	@Override
	protected Void doInBackground(Void... args) {
		PlayerState.albums = MusicUtils.getAlbums(owner.getActivity());
		return null;
	}
}
