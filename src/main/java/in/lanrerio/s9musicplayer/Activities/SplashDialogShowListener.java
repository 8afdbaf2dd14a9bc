/*
 * Colours the alert dialog's negative and positive buttons with the primary colour when the dialog
 * is shown on the splash screen.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import in.lanrerio.s9musicplayer.R;

/**
 * Theme listener for the alert dialog.
 */

final class SplashDialogShowListener implements DialogInterface.OnShowListener {

    final SplashActivity activity;
    final AlertDialog dialog;

    SplashDialogShowListener (final SplashActivity activity, final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow (final DialogInterface dialogInterface) {
        // The buttons are fetched in onShow, because the dialog has created them by then.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.colorPrimary));
    }
}
