/*
 * Caches the title TextView and album-art ImageView of one AlbumListAdapter card, so binding and
 * AlbumCardArtLoader can set them without searching the view tree.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import in.lanrerio.s9musicplayer.R;

public class AlbumCardHolder extends RecyclerView.ViewHolder {

    protected LayoutInflater inflater;
    protected TextView titleText;
    /**
     * Package-private so AlbumListAdapter can pass it to AlbumCardArtLoader.
     */
    ImageView albumArt;

    final AlbumListAdapter adapter;

    public AlbumCardHolder(AlbumListAdapter adapter, View itemView, Context context) {
        super(itemView);
        this.adapter = adapter;
        inflater = LayoutInflater.from(adapter.context);
        this.titleText = (TextView) itemView.findViewById(R.id.name);
        this.albumArt = (ImageView) itemView.findViewById(R.id.albumbim);
    }



}
