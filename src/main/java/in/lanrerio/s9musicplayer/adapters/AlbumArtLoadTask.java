/*
 * Fetches one album's art on a background thread, then shows it or a placeholder on the main
 * thread. doInBackground hands off to loadAlbumArt, which stores the bitmap in the owning
 * adapter's shared currentBitmap. onPostExecute passes the result to applyBitmap, which checks the
 * row against the adapter's latest boundPosition.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;

/**
 * Loads album art for one AlbumGridAdapter row off the UI thread, then sets it, or the
 * placeholder, on that row's ImageView.
 */
class AlbumArtLoadTask extends AsyncTask{
    final AlbumGridAdapter owner;
    private long albumId;
    private Bitmap placeholder;
    private ImageView imageView;
    private int position;

    public AlbumArtLoadTask(AlbumGridAdapter adapter, ImageView iv, long id, int pos, Bitmap bitmap) {
        super();
        owner = adapter;
        imageView = iv;
        position = pos;
        albumId = id;
        placeholder = bitmap;
    }

    protected Bitmap loadAlbumArt(Object... params) {
        // Fills the shared PlayerState song list only when it is empty, so later tasks reuse the
        // same list instead of querying again.
        if (PlayerState.allSongs.size() <= 0)
            PlayerState.allSongs = MusicUtils.getAllSongs(owner.context);
        owner.currentBitmap = MusicUtils.getAlbumArt(owner.context, albumId);
        return owner.currentBitmap;
    }

    protected void applyBitmap(Bitmap bitmap) {
        // Null art, or a row more than five positions from the last bound row, gets the
        // placeholder. With position 10, a boundPosition of 4 or 16 selects the placeholder, while
        // 5 through 15 show the art.
        if (bitmap == null || imageView == null || owner.boundPosition <= position - 6 || owner.boundPosition >= position + 6) {
            assert imageView != null;
            imageView.setImageBitmap(placeholder);
        }
        else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadAlbumArt(params);
    }

    @Override
    protected void onPostExecute(Object obj) {
        applyBitmap((Bitmap)obj);
    }
}
