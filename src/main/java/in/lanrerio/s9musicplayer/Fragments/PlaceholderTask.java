/*
 * An AsyncTask tied to an AlbumFragment whose steps do no work of their own. The background step
 * returns null, and the pre- and post-execute steps only call the base class.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.os.AsyncTask;

class PlaceholderTask extends AsyncTask<Void, Void, Void> {
    final AlbumFragment owner;

	PlaceholderTask(AlbumFragment albumFragment) {
		super();
		owner = albumFragment;
	}

	@Override
	protected void onPostExecute(Void data) {
		super.onPostExecute(data);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... args) {
		return null;
	}
}
