/*
 * Colors both buttons of the add-to-queue confirmation dialog with the primary color as soon as
 * the dialog appears. It reads the color from the activity held by the owning click listener.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import in.lanrerio.s9musicplayer.R;

class AddPlaylistToQueueDialogShowListener implements DialogInterface.OnShowListener
{
    final AddPlaylistToQueueConfirmClickListener owner;
    /**
     * Kept because onShow receives only a DialogInterface, which has no getButton.
     */
    final AlertDialog al;

    AddPlaylistToQueueDialogShowListener(AddPlaylistToQueueConfirmClickListener ref, AlertDialog ald) { owner = ref; al = ald; }

    @Override
    public void onShow(DialogInterface dialog) {
                al.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(owner.activity.getResources().getColor(R.color.colorPrimary));
                al.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(owner.activity.getResources().getColor(R.color.colorPrimary));
    }
}
