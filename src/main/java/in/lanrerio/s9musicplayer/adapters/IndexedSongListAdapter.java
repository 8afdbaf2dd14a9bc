/*
 * Feeds a RecyclerView of song titles from a list of GestureEntry values, and supplies fast-scroll
 * section titles through SectionIndexer. Binding sets the title and marks the row selected when it
 * matches selectedPosition. getSectionTitle returns the first character of the entry's title. The
 * list is kept by reference, so clearSongs empties the caller's list.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.lanrerio.s9musicplayer.Helper.GestureEntry;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.Library.SectionIndexer;
import in.lanrerio.s9musicplayer.R;

import java.util.List;

public class IndexedSongListAdapter extends RecyclerView.Adapter<SongFilterViewHolder>
        implements SectionIndexer {

    Context context;
    private List<GestureEntry> songs;
    private GestureEntry currentSong;
    private Song currentDetail;

    private int boundPosition, selectedPosition = 0, lastPosition = 0;
    private boolean indexEnabled = true;

    @Override
    public SongFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSongViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SongFilterViewHolder holder, int position) {
        bindSongViewHolder(holder, position);
    }

    public IndexedSongListAdapter(Context context, List<GestureEntry> songs) {
        this.songs = songs;
        this.context = context;
        // Entries carry no stable ids, so RecyclerView tracks rows by position only.
        setHasStableIds(false);
    }

    public SongFilterViewHolder createSongViewHolder(ViewGroup parent, int position) {

        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_list_search, null);
        SongFilterViewHolder sv = new SongFilterViewHolder(this, root, context);
        currentSong = songs.get(position);

        return sv;
    }

    public void bindSongViewHolder(final SongFilterViewHolder holder, final int position) {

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
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (null != songs ? songs.size() : 0);
    }

    @Override
    public String getSectionTitle(int position) {
        currentSong = songs.get(position);
        // Takes the first character of the title, so titles must be non-empty: a title of Yellow
        // gives section Y.
        return String.valueOf(currentSong.getTitle().charAt(0));
    }
}
