/*
 * Handles a tap on a playlist row: adds the dialog's song or songs to the playlist at that
 * position, then closes the dialog.
 */
package in.lanrerio.s9musicplayer.dialogs;

import android.view.View;

class AddToPlaylistItemClickListener implements RecyclerClickListener
{
    final AddToPlaylistDialog dialog;

    AddToPlaylistItemClickListener(AddToPlaylistDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(View view, int position)
    {
        // Dismissing the dialog mid-tap hands the same lift to the list once more; it adds nothing.
        if (!dialog.isShowing()) return;
        if (dialog.multiSelect) {
            // dialog.ids[position] is the tapped playlist's id, because loadPlaylists fills ids in
            // row order.
            dialog.addSongsToPlaylist(dialog.activity,dialog.songIds, dialog.ids[position]);
            dialog.dismiss();
        } else {
            dialog.addSongToPlaylist(dialog.activity,dialog.songId, dialog.ids[position]);
            dialog.dismiss();
        }
    }

    /**
     * Long presses on a playlist row do nothing.
     */
    @Override
    public void onItemLongClick(View view, int position)
    {
    }
}
