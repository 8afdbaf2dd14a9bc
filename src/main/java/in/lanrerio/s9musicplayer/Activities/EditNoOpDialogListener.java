/*
 * Dialog button handler whose onClick does nothing, so pressing the button leaves only the
 * dialog's own default dismissal.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.DialogInterface;

class EditNoOpDialogListener implements DialogInterface.OnClickListener {

    final EditAct activity;

    EditNoOpDialogListener(EditAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
