/*
 * Handles the No button of the delete-playlist dialog. It does nothing, so the playlist is kept
 * and the dialog simply closes.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.DialogInterface;

class DeletePlaylistCancelListener implements DialogInterface.OnClickListener
{
    final DeletePlaylistConfirmClickListener owner;

    DeletePlaylistCancelListener(DeletePlaylistConfirmClickListener ref) { owner = ref;}

    @Override
    public void onClick(DialogInterface dialog, int which)
    {

    }

}
