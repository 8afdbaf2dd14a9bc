/*
 * Feeds a RecyclerView of album cards from a list of AlbumItem values. Each bind sets the title,
 * records the position in boundPosition and starts an AlbumCardArtLoader. The loader reads context
 * and boundPosition from this adapter and writes currentBitmap back when its load ends. The list
 * is held by reference, so clearAlbums empties the caller's list too.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.lanrerio.s9musicplayer.Helper.AlbumItem;
import in.lanrerio.s9musicplayer.R;

import java.util.List;

public class AlbumListAdapter extends RecyclerView.Adapter<AlbumCardHolder> {

    Context context;
    private List<AlbumItem> albums;
    private AlbumItem currentAlbum;

    private Bitmap placeholderBitmap;
    /**
     * Holds the last bound position; art loaders compare their own position with it to decide
     * whether the art is still wanted.
     */
    int boundPosition;
    private int selectedPosition = 0, lastPosition = 0;
    private boolean flag = true;

    Bitmap currentBitmap;

    @Override
    public AlbumCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAlbumViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AlbumCardHolder holder, int position) {
        bindAlbumViewHolder(holder, position);
    }

    public AlbumListAdapter(Context context, List<AlbumItem> albums) {
        this.albums = albums;
        this.context = context;
    }

    public AlbumCardHolder createAlbumViewHolder(ViewGroup parent, int position) {

        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.albumb_list_hori, null);
        AlbumCardHolder sv = new AlbumCardHolder(this, root, context);

        return sv;
    }

    public void bindAlbumViewHolder(final AlbumCardHolder holder, final int position) {

        Log.d("new", ""+position);
        // Cleared first so a recycled card does not keep the previous album's art while the new
        // art loads.
        holder.albumArt.setImageDrawable(null);
        boundPosition = position;
        currentAlbum = albums.get(position);
        holder.titleText.setText(currentAlbum.getAlbumName());

        new AlbumCardArtLoader(this, holder.albumArt, currentAlbum.getAlbumId(), position).execute();

        // This runs before the loader's onPostExecute, which is posted to the main thread, so
        // loaded art replaces this bitmap.
        if(placeholderBitmap!=null)
            holder.albumArt.setImageBitmap(placeholderBitmap);


        lastPosition = position;
    }

    public void clearAlbums() {
        albums.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (null != albums ? albums.size() : 0);
    }
}
