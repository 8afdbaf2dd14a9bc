/*
 * After its AlertDialog appears, gives the dialog's negative and positive buttons the app's
 * primary colour, taken from the EditAct's resources.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import in.lanrerio.s9musicplayer.R;

class EditDialogShowListener implements DialogInterface.OnShowListener {

    final EditAct activity;

    final AlertDialog dialog;

    EditDialogShowListener(EditAct activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // An AlertDialog's buttons only exist once the dialog has been created, which is why this
        // styling waits for onShow and is not done while building.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.colorPrimary));
    }
}
