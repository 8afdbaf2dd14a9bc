/*
 * Loads the current song's album art on a background thread into the fragment's albumBitmap field,
 * which other tasks also read, and then shows that bitmap in the fragment's album art view on the
 * main thread. When the library returns no art, a bundled drawable is decoded in its place.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.R;

class ArtworkLoadTask extends AsyncTask<Void,Void,Void> {

    final NowPlayingFragment fragment;

    ArtworkLoadTask(NowPlayingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return loadArtwork(voids);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        applyArtwork(aVoid);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Runs from doInBackground; fragment.currentSong must be non-null, or getAlbumId throws a
     * NullPointerException on the worker thread.
     */
    protected Void loadArtwork(Void ... voids){
        fragment.albumBitmap = MusicUtils.getAlbumArt(NowPlayingFragment.context, fragment.currentSong.getAlbumId());
        // DominantColorTask runs next on the same executor, before applyArtwork, and needs a bitmap.
        if (fragment.albumBitmap == null) {
            fragment.albumBitmap = BitmapFactory.decodeResource(NowPlayingFragment.context.getResources(), R.drawable.blurback);
        }
        return null;
    }

    /**
     * Runs on the main thread once loadArtwork has finished; the else branch decodes the fallback
     * drawable again if albumBitmap is still null at this point.
     */
    protected void applyArtwork(Void v){
        // Calls AsyncTask's own onPostExecute; calling this class's override would loop back into
        // applyArtwork.
        super.onPostExecute(v);
        if(fragment.albumBitmap != null){
            fragment.albumArtView.setImageBitmap(fragment.albumBitmap);
        }
        else{
            fragment.albumBitmap = BitmapFactory.decodeResource(NowPlayingFragment.context.getResources(), R.drawable.blurback);
            fragment.albumArtView.setImageBitmap(fragment.albumBitmap);
        }
    }
}
