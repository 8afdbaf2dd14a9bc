/*
 * Holds one artist row's name and picture views and opens ArtistActivity for that artist when the
 * row is tapped. The click listener is attached once, and the artist is looked up in the adapter's
 * list at click time. A recycled holder therefore opens whichever artist it currently shows.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.lanrerio.s9musicplayer.Activities.ArtistActivity;
import in.lanrerio.s9musicplayer.Helper.AlbumItem;
import in.lanrerio.s9musicplayer.R;

public class ArtistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    protected LayoutInflater inflater;
    protected TextView nameText;
    /**
     * Package-private so ArtistImageCallback can set the picture.
     */
    ImageView imageView;
    private RelativeLayout row;

    final ArtistAdapter adapter;

    public ArtistViewHolder(ArtistAdapter adapter, View itemView, Context context) {
        super(itemView);
        this.adapter = adapter;
        inflater = LayoutInflater.from(adapter.context);
        this.nameText = (TextView) itemView.findViewById(R.id.artist_name);
        this.imageView = (ImageView) itemView.findViewById(R.id.artist_pic);
        row = (RelativeLayout) itemView.findViewById(R.id.beredu);
        row.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // getPosition is read at click time, so it gives the holder's current row, not the row it
        // was first bound to.
        AlbumItem currentArtist = adapter.artists.get(getPosition());
        Intent intent = new Intent(adapter.context, ArtistActivity.class);
        Bundle b = new Bundle();
        // ArtistActivity receives the artist under the extra key name.
        b.putString("name", currentArtist.getArtistName());
        intent.putExtras(b);
        adapter.context.startActivity(intent);
    }
}
