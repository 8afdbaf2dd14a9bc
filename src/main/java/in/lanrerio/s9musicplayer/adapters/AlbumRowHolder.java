package in.lanrerio.s9musicplayer.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import in.lanrerio.s9musicplayer.Oblique.ObliqueView;
import in.lanrerio.s9musicplayer.R;

/**
 * Holds the name and album-art views of one AlbumGridAdapter row, looked up once here so binding
 * doesn't search the view tree again.
 */
public class AlbumRowHolder  extends RecyclerView.ViewHolder {

    protected LayoutInflater inflater;
    protected TextView nameText;
    ObliqueView albumArt;

    final AlbumGridAdapter adapter;

    public AlbumRowHolder(AlbumGridAdapter adapter, View itemView, Context context) {
        super(itemView);
        this.adapter = adapter;
        inflater = LayoutInflater.from(adapter.context);
        this.nameText = (TextView) itemView.findViewById(R.id.name);
        this.albumArt = (ObliqueView) itemView.findViewById(R.id.albumbim);
    }
}
