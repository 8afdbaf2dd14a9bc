/*
 * Negative-button handler for the add-to-queue confirmation; the click leaves the queue unchanged,
 * and the AlertDialog closes itself afterwards.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.DialogInterface;

class AddToQueueCancelListener implements DialogInterface.OnClickListener {
    final AddToQueueClickListener host;

    AddToQueueCancelListener(AddToQueueClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do Nothing
    }
}
