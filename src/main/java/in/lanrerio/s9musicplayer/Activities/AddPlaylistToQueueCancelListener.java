/*
 * Handles the No button of the add-playlist-to-queue confirmation dialog. The click does nothing,
 * so the dialog just closes and nothing is queued.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.DialogInterface;

class AddPlaylistToQueueCancelListener implements DialogInterface.OnClickListener
{
    final AddPlaylistToQueueConfirmClickListener owner;

    AddPlaylistToQueueCancelListener(AddPlaylistToQueueConfirmClickListener ref) { owner = ref;  }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {

    }
}
