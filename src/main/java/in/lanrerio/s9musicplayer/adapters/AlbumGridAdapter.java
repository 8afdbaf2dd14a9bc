package in.lanrerio.s9musicplayer.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.lanrerio.s9musicplayer.Helper.AlbumItem;
import in.lanrerio.s9musicplayer.R;

import java.util.List;

/**
 * The albums grid; each bind starts an AlbumArtLoadTask to fetch that album's art, with the
 * blurback art as the placeholder. Taps are handled by the fragment's touch listener.
 */
public class AlbumGridAdapter extends RecyclerView.Adapter<AlbumRowHolder> {

    Context context;
    private List<AlbumItem> albums;
    private Bitmap placeholderBitmap;
    int boundPosition;

    Bitmap currentBitmap;

    public AlbumGridAdapter(Context context, List<AlbumItem> albums) {
        this.albums = albums;
        this.context = context;
    }

    @Override
    public AlbumRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.albumb_list_grid, parent, false);
        return new AlbumRowHolder(this, root, context);
    }

    @Override
    public void onBindViewHolder(AlbumRowHolder holder, int position) {
        AlbumItem album = albums.get(position);
        holder.nameText.setText(album.getAlbumName());
        // Clearing first keeps a recycled tile from showing the previous album's art.
        holder.albumArt.setImageDrawable(null);
        // AlbumArtLoadTask reads boundPosition when it applies the art.
        boundPosition = position;
        if (placeholderBitmap == null) {
            placeholderBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.blurback);
        }
        new AlbumArtLoadTask(this, holder.albumArt, album.getAlbumId(), position, placeholderBitmap).execute();
    }

    /**
     * Empties the shared list and redraws every tile.
     */
    public void clearItems() {
        albums.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (null != albums ? albums.size() : 0);
    }
}
