/*
 * Handles the cancel button of the confirmation dialog for removing a song from a playlist; its
 * click does nothing, so the dialog just closes.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.content.DialogInterface;

class CancelRemoveClickListener implements DialogInterface.OnClickListener {

    final SongMenuItemClickListener menuListener;

    CancelRemoveClickListener(SongMenuItemClickListener menuListener){
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
