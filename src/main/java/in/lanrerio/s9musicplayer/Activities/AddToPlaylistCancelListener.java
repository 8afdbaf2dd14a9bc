package in.lanrerio.s9musicplayer.Activities;

import android.content.DialogInterface;

/**
 * "No" button. It does nothing, because AlertDialog closes itself on any button click.
 */
class AddToPlaylistCancelListener implements DialogInterface.OnClickListener
{
    final AddToPlaylistConfirmClickListener owner;

    AddToPlaylistCancelListener(AddToPlaylistConfirmClickListener ref) { owner = ref;  }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {

    }
}
