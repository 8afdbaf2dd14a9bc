/*
 * Colours the dialog's negative and positive buttons with the app's primary colour when the dialog
 * appears. The colour comes from the resources of the activity held by the given click listener.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import in.lanrerio.s9musicplayer.R;

/**
 * Theme listener for the alert dialog.
 */

final class AddToQueueDialogShowListener implements DialogInterface.OnShowListener {

    /**
     * Only the host's activity is used here, to reach resources.
     */
    final AddToQueueClickListener host;
    final AlertDialog dialog;

    AddToQueueDialogShowListener (final AddToQueueClickListener host, final AlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onShow (final DialogInterface dialogInterface) {
        // The buttons are looked up in onShow, because by then the dialog has created them.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(host.activity.getResources().getColor(R.color.colorPrimary));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(host.activity.getResources().getColor(R.color.colorPrimary));
    }
}
