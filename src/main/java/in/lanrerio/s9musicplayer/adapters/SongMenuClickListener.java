/*
 * Opens the per-song popup menu in a playlist row. It first copies the tapped row's entry, song,
 * playlist id and name into the shared adapter fields that the menu handlers read. It then fixes
 * the row position for SongMenuItemClickListener.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import in.lanrerio.s9musicplayer.R;

class SongMenuClickListener implements View.OnClickListener {

    final SongViewHolder holder;
    final PlaylistAdapter adapter;

    SongMenuClickListener(SongViewHolder holder,PlaylistAdapter adapter){
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Read once at click time; the menu and remove handlers keep using this index even if rows
        // shift later.
        int position = holder.getPosition();
        holder.adapter.currentItem = holder.adapter.items.get(position);
        holder.adapter.currentSong = holder.adapter.currentItem.getSong();
        holder.adapter.playlistId = holder.adapter.currentItem.getPlaylistId();
        holder.adapter.playlistName = holder.adapter.currentItem.getPlaylistName();
        Log.d("P" + position, "" + holder.adapter.currentSong.getTitle());
        PopupMenu popup = new PopupMenu(holder.adapter.context, view);
        popup.setOnMenuItemClickListener(new SongMenuItemClickListener(this,position));
        popup.inflate(R.menu.recyler_menu);
        popup.show();
        Menu menu = popup.getMenu();
        // Hides add-to-playlist and relabels delete, since this list already shows a playlist's
        // contents.
        menu.findItem(R.id.addp).setVisible(false);
        menu.findItem(R.id.delete).setTitle(R.string.delete_from_playlist);
    }
}
