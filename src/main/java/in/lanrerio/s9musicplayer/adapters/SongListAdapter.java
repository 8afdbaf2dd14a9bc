/*
 * Feeds a RecyclerView of song titles from a list of GestureEntry values, inflating the
 * recycler_list_search row layout. Each bind marks the row selected when its position equals
 * selectedPosition, then sets the title from the entry. The list is held by reference, so
 * clearSongs empties the caller's list and redraws every row.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.lanrerio.s9musicplayer.Helper.GestureEntry;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.R;

import java.util.List;

public class SongListAdapter extends RecyclerView.Adapter<SongListViewHolder> {

    Context context;
    private List<GestureEntry> songs;
    private GestureEntry currentSong;
    private Song currentDetail;

    private int boundPosition, selectedPosition = 0, lastPosition = 0;

    @Override
    public SongListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSongViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SongListViewHolder holder, int position) {
        bindSongViewHolder(holder, position);
    }

    public SongListAdapter(Context context, List<GestureEntry> songs) {
        this.songs = songs;
        this.context = context;
        // Entries carry no stable ids, so RecyclerView tracks rows by position only.
        setHasStableIds(false);
    }

    public SongListViewHolder createSongViewHolder(ViewGroup parent, int position) {

        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_list_search, null);
        SongListViewHolder sv = new SongListViewHolder(this, root, context);
        currentSong = songs.get(position);

        return sv;
    }

    public void bindSongViewHolder(final SongListViewHolder holder, final int position) {

        // Only the row equal to selectedPosition is drawn as selected.
        holder.itemView.setSelected(selectedPosition == position);

        boundPosition = position;
        currentSong = songs.get(position);
        holder.titleText.setText(currentSong.getTitle());
        currentDetail = currentSong.getSong();


        lastPosition = position;
    }

    public void clearSongs() {
        songs.clear();
        // The whole list is gone, so every row is redrawn at once.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (null != songs ? songs.size() : 0);
    }


}
