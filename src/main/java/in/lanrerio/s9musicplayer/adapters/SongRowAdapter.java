package in.lanrerio.s9musicplayer.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.lanrerio.s9musicplayer.Helper.GestureEntry;
import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.Servicies.SongService;

import java.util.ArrayList;
import java.util.List;

/**
 * Song rows of the songs tab, the album screen and the artist screen: title and artist of each
 * GestureEntry and the length of its Song. The list is kept by reference, so clearing also empties
 * the caller's list. A tap plays the rows' songs from the tapped one, as the source each subclass
 * names.
 */
abstract class SongRowAdapter extends RecyclerView.Adapter<SongRowHolder> {

    final Context context;
    private final List<?> items;

    SongRowAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public SongRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_list_song, parent, false);
        return new SongRowHolder(this, root);
    }

    @Override
    public void onBindViewHolder(SongRowHolder holder, int position) {
        GestureEntry entry = (GestureEntry) items.get(position);
        holder.title.setText(entry.getTitle());
        holder.artist.setText(entry.getArtist());
        holder.duration.setText(entry.getSong() != null ? MusicUtils.formatDuration(entry.getSong().getDuration()) : "");
    }

    @Override
    public int getItemCount() {
        return (items != null ? items.size() : 0);
    }

    /**
     * Empties the shared list and redraws every row.
     */
    void clearRows() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * The Songs of the rows, in row order.
     */
    public ArrayList<Song> rowSongs() {
        ArrayList<Song> songs = new ArrayList<>();
        for (Object item : items) {
            songs.add(((GestureEntry) item).getSong());
        }
        return songs;
    }

    /**
     * Publishes rowSongs() as the list of its source, then calls startPlayback.
     */
    abstract void play(int position);

    /**
     * Plays song number position of the source with this "noti" status: turns shuffle off, saves
     * the position with seek 0, starts SongService and broadcasts the update, "ii" being the
     * status.
     */
    void startPlayback(int status, int position) {
        PlayerState.shuffleOn = false;
        PlayerState.isPaused = false;
        PlayerState.currentPosition = position;
        context.getSharedPreferences("shuffle", Context.MODE_PRIVATE).edit().putBoolean("shuffle", false).commit();
        context.getSharedPreferences("noti", Context.MODE_PRIVATE).edit()
                .putInt("status", status).putInt("sno", position).putInt("seek", 0).commit();
        context.startService(new Intent(context, SongService.class));
        Intent update = new Intent();
        // The action text, including its leading space, must match the receivers' filter exactly.
        update.setAction(" in.lanrerio.s9musicplayer.UPDATE");
        Bundle bundle = new Bundle();
        bundle.putInt("ii", status);
        update.putExtras(bundle);
        context.sendBroadcast(update);
    }
}
