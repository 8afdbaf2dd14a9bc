/*
 * Reloads the shared artist list on a background thread, then has the owning fragment rebuild its
 * rows. doInBackground replaces PlayerState.artists, and onPostExecute runs buildArtistList on the
 * main thread.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.os.AsyncTask;

import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;

class ArtistsLoadTask extends AsyncTask<Void, Void, Void> {
	final ArtistsFragment owner;

	ArtistsLoadTask(ArtistsFragment artistsFragment) {
		super();
		owner = artistsFragment;
	}

	@Override
	protected void onPostExecute(Void data) {
		owner.buildArtistList();
	}

	@Override
	protected Void doInBackground(Void... args) {
		PlayerState.artists = MusicUtils.getArtists(owner.getActivity());
		return null;
	}
}
