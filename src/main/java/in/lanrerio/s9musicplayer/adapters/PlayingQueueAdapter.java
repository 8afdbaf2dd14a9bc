/*
 * Shows the playing queue as a list of names and keeps the PlayerState queues in step with it.
 * Each add or remove edits items and the matching path or song queue at the same index, then
 * points the queue named by the type string at that list. The caller must keep items and the
 * PlayerState lists aligned index for index, because every edit uses one index for both. The
 * playing row is marked by comparing each bound index with PlayerState.currentPosition, and
 * notifyCurrent redraws the old and new playing rows.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.lanrerio.s9musicplayer.Helper.GestureEntry;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.Library.SectionIndexer;
import in.lanrerio.s9musicplayer.R;

import java.util.List;

public class PlayingQueueAdapter extends RecyclerView.Adapter implements SectionIndexer {


    /**
     * Scratch reference overwritten by creation, binding and getSectionTitle; it holds whichever
     * entry was touched last.
     */
    private GestureEntry currentItem;
    private int position;
    private List<GestureEntry> items;
    Context context;
    /**
     * Never reassigned in this class, so only row 0 gets the selected state.
     */
    private int selected = 0;
    private int lastPosition = 0;
    private boolean active = true;
    String playlistName;
    String queueType;
    /**
     * PlayerState.currentPosition as seen at the latest bind; notifyCurrent uses it to redraw the
     * previously playing row.
     */
    int playingIndex;

    public PlayingQueueAdapter(Context context, List<GestureEntry> items, String type) {
        this.items = items;
        this.context = context;
        this.queueType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createQueueHolder(viewGroup, viewType);
    }


    public QueueViewHolder createQueueHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the row's root layout params from the XML are not
        // applied.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_list_playing_q, null);
        QueueViewHolder holder = new QueueViewHolder(this, v, context);
        // viewType is 0 because getItemViewType is not overridden here, so this reads the first
        // entry; binding then overwrites currentItem.
        currentItem = items.get(i);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        QueueViewHolder holder = (QueueViewHolder) viewHolder;
        bindQueueHolder(holder, i);

    }

    /**
     * The visualizer is shown only on the row whose index equals PlayerState.currentPosition. With
     * shuffle on, no row shows it.
     */
    public void bindQueueHolder(QueueViewHolder holder, final int i) {

        holder.itemView.setSelected(selected == i);
        this.position = i;
        currentItem = items.get(i);
        holder.songName.setText(currentItem.getName());
        // Records currentPosition as seen at this bind, so notifyCurrent can also redraw the row
        // that was playing before.
        playingIndex=PlayerState.currentPosition;
        if (!PlayerState.shuffleOn) {
            if (i == PlayerState.currentPosition) {
                holder.visualizer.setVisibility(View.VISIBLE);
            } else {
                holder.visualizer.setVisibility(View.GONE);
            }
        }
        else{
            holder.visualizer.setVisibility(View.GONE);
        }
        // Sets the resolved color on every bind, replacing the raw resource id the holder passed
        // at creation.
        holder.visualizer.setColor(context.getResources().getColor(R.color.colorPrimary));

        lastPosition = i;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return (items != null ? items.size() : 0);
    }

    @Override
    public String getSectionTitle(int position) {
        currentItem = items.get(position);
        // Section titles are the first character of the name. An empty name throws
        // StringIndexOutOfBoundsException.
        return String.valueOf(currentItem.getName().charAt(0));
    }

    public void notifyCurrent(){
        // If nothing was rebound since the position changed, playingIndex still holds the old row.
        // If both indexes are equal, the same row is redrawn twice.
        notifyItemChanged(playingIndex);
        notifyItemChanged(PlayerState.currentPosition);
    }

    public void clearItems() {
        // Clears only the displayed list; the PlayerState queues keep their entries.
        items.clear();
        notifyDataSetChanged();
    }

    public void addItem(int id, GestureEntry entry, String type, Song song) {
        // id is an insertion index, not a song id; for example, id 2 puts the entry third in both
        // lists. No notify call follows, so the caller must refresh the view.
        items.add(id, entry);
        // The type is read before the try below, so a null type throws NullPointerException here.
        if (type.equals("folder"))
            PlayerState.pathQueue.add(id, entry.getPath());
        else {
            // Any type other than "folder" inserts into songQueue, including "fav" and unknown
            // types.
            PlayerState.songQueue.add(id, song);
        }
        // Points the queue named by type at the list just changed. "albumb" must match exactly;
        // "fav" and any unknown type update no other queue.
        try {
            if (type.equals("albumb")) {
                PlayerState.albumQueue = PlayerState.songQueue;
            } else if (type.equals("playlist")) {
                PlayerState.playlistQueue = (PlayerState.songQueue);
            } else if (type.equals("artist")) {
                PlayerState.artistQueue = (PlayerState.songQueue);
            } else if (type.equals("genre")) {
                PlayerState.genreQueue = (PlayerState.songQueue);
            } else if (type.equals("folder")) {
                PlayerState.folderQueue = (PlayerState.pathQueue);
            } else if (type.equals("fav")) {

            }
        } catch (Exception e) {

        }
    }

    public void removeItem(int pos, String type) {
        // Removes from items outside the try, so a bad index throws here; removing from the queue
        // below swallows its own failures.
        this.items.remove(pos);
        try {
            // Failures in this queue removal, such as an index past the end or a null type, are
            // swallowed. items may then hold one fewer entry than the queue.
            if (type.equals("folder"))
                PlayerState.pathQueue.remove(pos);
            else {
                PlayerState.songQueue.remove(pos);
            }
        } catch (Exception e) {

        }
        // No notify call follows, so the RecyclerView is not told about the removal here.
        try {
            if (type.equals("albumb")) {
                PlayerState.albumQueue = PlayerState.songQueue;
            } else if (type.equals("playlist")) {
                PlayerState.playlistQueue = (PlayerState.songQueue);
            } else if (type.equals("artist")) {
                PlayerState.artistQueue = (PlayerState.songQueue);
            } else if (type.equals("genre")) {
                PlayerState.genreQueue = (PlayerState.songQueue);
            } else if (type.equals("folder")) {
                PlayerState.folderQueue = (PlayerState.pathQueue);
            } else if (type.equals("fav")) {

            }
        } catch (Exception e) {

        }
    }

    public void removeItemAndNotify(int pos, String type) {
        // Unlike removeItem, the queue removal below is not guarded, so an index error or null
        // type propagates to the caller.
        this.items.remove(pos);
        if (type.equals("folder"))
            PlayerState.pathQueue.remove(pos);
        else {
            PlayerState.songQueue.remove(pos);
        }
        try {
            if (type.equals("albumb")) {
                PlayerState.albumQueue = PlayerState.songQueue;
            } else if (type.equals("playlist")) {
                PlayerState.playlistQueue = (PlayerState.songQueue);
            } else if (type.equals("artist")) {
                PlayerState.artistQueue = (PlayerState.songQueue);
            } else if (type.equals("genre")) {
                PlayerState.genreQueue = (PlayerState.songQueue);
            } else if (type.equals("folder")) {
                PlayerState.folderQueue = (PlayerState.pathQueue);
            } else if (type.equals("fav")) {

            }
        } catch (Exception e) {

        }
        // Called last, once items has shrunk, so the adapter's count is consistent when the row
        // animates out.
        notifyItemRemoved(pos);
    }
}
