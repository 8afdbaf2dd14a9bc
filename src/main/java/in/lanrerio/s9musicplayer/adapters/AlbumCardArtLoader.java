/*
 * Loads album art for one AlbumListAdapter card on a background thread and shows it on the main
 * thread. doInBackground runs loadArt, which fills PlayerState.allSongs if it is empty and records
 * the bitmap in the adapter's currentBitmap. onPostExecute hands the bitmap to applyArt, which
 * uses the adapter's boundPosition to choose between the art and the blurback background.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.R;

class AlbumCardArtLoader extends AsyncTask {
    final AlbumListAdapter adapter;
    private long albumId;
    private ImageView imageView;
    private int position;

    public AlbumCardArtLoader(AlbumListAdapter adapter, ImageView imageView, long albumId, int position) {
        super();
        this.adapter = adapter;
        this.imageView = imageView;
        this.position = position;
        this.albumId = albumId;
    }

    protected Bitmap loadArt(Object... params) {
        // The shared song list is loaded only when empty, so the library query runs once across
        // all loaders.
        if (PlayerState.allSongs.size() <= 0)
            PlayerState.allSongs = MusicUtils.getAllSongs(adapter.context);

        Song currentDetail = PlayerState.allSongs.get(position);

        adapter.currentBitmap = MusicUtils.getAlbumArt(adapter.context, albumId);
        return adapter.currentBitmap;
    }

    protected void applyArt(Bitmap bitmap) {
        // Null art, or a card six or more positions from the last bound one, gets the blurback
        // background instead. With position 3 and boundPosition 9, the test 9 >= 9 selects
        // blurback, while boundPosition 8 shows the art.
        if (bitmap == null || imageView == null || (adapter.boundPosition <= position - 6 || adapter.boundPosition >= position + 6))
            imageView.setBackgroundDrawable(adapter.context.getResources().getDrawable(R.drawable.blurback));
        else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadArt(params);
    }

    @Override
    protected void onPostExecute(Object obj) {
        applyArt((Bitmap) obj);
    }

}
