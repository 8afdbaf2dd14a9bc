/*
 * Shows playlists as tiles, using the same play_list row as GenreAdapter. Each bind sets the
 * title, a random artwork from five drawables, a background color by position and the number of
 * songs in the playlist. currentPlaylist is written here on bind and by PlaylistViewHolder on tap,
 * which reads it to build the launch extras.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.lanrerio.s9musicplayer.Helper.AlbumItem;
import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.R;

import java.util.List;
import java.util.Random;

public class PlaylistTileAdapter extends RecyclerView.Adapter {

    Context context;
    List<AlbumItem> playlists;
    private int selectedPosition = 0, boundPosition, lastPosition = 0;
    /**
     * Five color resources, indexed by position % 5.
     */
    private int colors[]={R.color.pink,R.color.recorange,R.color.redd,R.color.purple,R.color.yellow};
    private boolean enabled = true;
    AlbumItem currentPlaylist;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindPlaylistViewHolder((PlaylistViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        return createPlaylistViewHolder(viewGroup, viewType);
    }

    public PlaylistTileAdapter(Context context, List<AlbumItem> playlists) {
        this.playlists = playlists;
        this.context = context;
    }

    public PlaylistViewHolder createPlaylistViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.play_list,null);
        PlaylistViewHolder holder = new PlaylistViewHolder(this, view, context);
        return holder;

    }

    public void bindPlaylistViewHolder(PlaylistViewHolder holder, int position) {
        // selectedPosition is never changed from 0 in this class, so only the first tile is marked
        // selected.
        holder.itemView.setSelected(selectedPosition == position);
        boundPosition = position;
        currentPlaylist = playlists.get(position);
        holder.nameView.setText(currentPlaylist.getTitle());
        // random artwork, background color cycles by position
        int n,d;
        Random rand=new Random();
        // nextInt(5) yields 0 to 4, so n is 1 to 5 and one branch always runs; a new draw happens
        // on every bind, so the artwork can change when a tile is rebound.
        n=rand.nextInt(5)+1;
        // Position 8 gives d = 3, the fourth color, shared with positions 3 and 13.
        d=position%5;
        if(n==1) {
            holder.playImage.setImageDrawable(context.getResources().getDrawable(R.drawable.genre1));
            holder.gradientImage.setBackgroundColor(context.getResources().getColor(colors[d]));
        }
        else if(n==2) {
            holder.playImage.setImageDrawable(context.getResources().getDrawable(R.drawable.genre2));
            holder.gradientImage.setBackgroundColor(context.getResources().getColor(colors[d]));
        }
        else if(n==3) {
            holder.playImage.setImageDrawable(context.getResources().getDrawable(R.drawable.genre3));
            holder.gradientImage.setBackgroundColor(context.getResources().getColor(colors[d]));
        }
        else if(n==4) {
            holder.playImage.setImageDrawable(context.getResources().getDrawable(R.drawable.genre4));
            holder.gradientImage.setBackgroundColor(context.getResources().getColor(colors[d]));
        }
        else if(n==5) {
            holder.playImage.setImageDrawable(context.getResources().getDrawable(R.drawable.genre5));
            holder.gradientImage.setBackgroundColor(context.getResources().getColor(colors[d]));
        }

        // The song count is the size of the song list returned for this playlist id. It is
        // fetched again on every bind.
        holder.songCountView.setText(MusicUtils.getPlaylistSongs(context, currentPlaylist.getId()).size() + " songs" );

        lastPosition = position;

    }

    /**
     * Clears the list held by reference, so the caller's list is emptied too, then redraws the now
     * empty list.
     */
    public void clearPlaylists() {
        playlists.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, giving 0 tiles.
        return (playlists != null) ? playlists.size() : 0;
    }
}
