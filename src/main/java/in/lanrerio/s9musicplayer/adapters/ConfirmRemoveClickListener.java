/*
 * Carries out a confirmed removal of one song from a playlist. It deletes the song's MediaStore
 * membership rows, shows a toast, then drops the row from the adapter and from the playback list
 * and redraws.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.content.DialogInterface;
import android.widget.Toast;

import in.lanrerio.s9musicplayer.Helper.PlayerState;

class ConfirmRemoveClickListener implements DialogInterface.OnClickListener {

    final SongMenuItemClickListener menuListener;

    ConfirmRemoveClickListener(SongMenuItemClickListener menuListener){
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        PlaylistAdapter.removeFromPlaylist(menuListener.clickListener.holder.adapter.context, menuListener.clickListener.holder.adapter.currentSong.getId(), menuListener.clickListener.holder.adapter.playlistId);
        Toast.makeText(menuListener.clickListener.holder.adapter.context, "Successfully removed song \n" + menuListener.clickListener.holder.adapter.currentSong.toString() + " from the playlist " + menuListener.clickListener.holder.adapter.playlistName, Toast.LENGTH_LONG).show();
        // Uses the row index captured when the popup menu opened, not the holder's current
        // position.
        menuListener.clickListener.holder.adapter.items.remove(menuListener.position);
        // A row tap plays playlistSongs at the row's position, so the song leaves that list too.
        PlayerState.playlistSongs.remove(menuListener.position);
        // Runs after both removals so the RecyclerView's new count already matches items when it
        // animates the removal.
        menuListener.clickListener.holder.adapter.notifyItemRemoved(menuListener.position);
    }
}
