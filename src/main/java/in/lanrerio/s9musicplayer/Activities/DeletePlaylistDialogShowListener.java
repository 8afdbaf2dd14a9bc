/*
 * Colors both buttons of the delete-playlist dialog with the primary color when it is shown.
 * Resources come from the activity behind the owning click listener.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import in.lanrerio.s9musicplayer.R;

class DeletePlaylistDialogShowListener implements DialogInterface.OnShowListener
{
    final DeletePlaylistConfirmClickListener owner;
    /**
     * The AlertDialog is kept because getButton is not part of the DialogInterface passed to
     * onShow.
     */
    final AlertDialog al;

    DeletePlaylistDialogShowListener(DeletePlaylistConfirmClickListener ref, AlertDialog ald) { owner = ref; al = ald;}

    @Override
    public void onShow(DialogInterface dialog) {
                al.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(owner.activity.getResources().getColor(R.color.colorPrimary));
                al.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(owner.activity.getResources().getColor(R.color.colorPrimary));
    }
}
