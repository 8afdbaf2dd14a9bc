/*
 * Dialog button handler that closes the EditAct passed in, whichever button index it receives.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.DialogInterface;

class EditExitDialogListener implements DialogInterface.OnClickListener {

    final EditAct activity;

    EditExitDialogListener(EditAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
