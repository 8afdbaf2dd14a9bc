/*
 * Holds the views of one playlist song row and wires its clicks. The menu button goes to
 * SongMenuClickListener and the row body to PlaySongClickListener. PlaylistAdapter fills title,
 * duration, artist and albumArt on each bind.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.lanrerio.s9musicplayer.R;

public class SongViewHolder extends RecyclerView.ViewHolder  {
    protected TextView  title, artist, duration;
    protected LayoutInflater inflater;
    private RelativeLayout mainLayout, contentLayout, subContentLayout;
    private ImageButton menuButton;
    ImageView albumArt;
    final PlaylistAdapter adapter;

    public SongViewHolder(final PlaylistAdapter adapter, final View view, final Context context) {
        super(view);
        this.adapter=adapter;
        // The inflater comes from the adapter's context; the context argument is not used here.
        inflater = LayoutInflater.from(adapter.context);
        title = (TextView) view.findViewById(R.id.song_name);
        duration = (TextView) view.findViewById(R.id.time);
        artist = (TextView) view.findViewById(R.id.artist);
        mainLayout = (RelativeLayout) view.findViewById(R.id.mainin);
        menuButton = (ImageButton) view.findViewById(R.id.menu);
        contentLayout = (RelativeLayout) view.findViewById(R.id.main_content);
        subContentLayout = (RelativeLayout) view.findViewById(R.id.sub_content);
        albumArt = (ImageView) view.findViewById(R.id.album_art);
        // Both listeners get this holder, so they read its live position and shared adapter fields
        // at click time.
        menuButton.setOnClickListener(new SongMenuClickListener(this,adapter));
        mainLayout.setOnClickListener(new PlaySongClickListener(this,adapter));
    }


}
