package in.lanrerio.s9musicplayer.adapters;

import android.content.Context;

import in.lanrerio.s9musicplayer.Helper.GestureEntry;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Library.SectionIndexer;

import java.util.List;

/**
 * The songs tab. A tap plays the tab's songs, in the tab's order, as the whole-library source
 * (status 0, PlayerState.allSongs).
 */
public class SongAdapter extends SongRowAdapter implements SectionIndexer {

    private final List<Object> items;

    public SongAdapter(Context context, List<Object> items) {
        super(context, items);
        this.items = items;
    }

    public void clearItems() {
        clearRows();
    }

    @Override
    void play(int position) {
        PlayerState.allSongs = rowSongs();
        startPlayback(0, position);
    }

    /**
     * The first character of the title, e.g. "Yesterday" gives "Y".
     */
    @Override
    public String getSectionTitle(int position) {
        return String.valueOf(((GestureEntry) items.get(position)).getTitle().charAt(0));
    }
}
