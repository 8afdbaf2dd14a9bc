/*
 * Colors the negative and positive buttons of a dialog raised from PlayGestAddDialogListener with
 * the primary color once the dialog is shown.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

import in.lanrerio.s9musicplayer.R;

class ColorizeButtonsOnShowListener implements DialogInterface.OnShowListener
{
    final PlayGestAddDialogListener owner;
    /**
     * Held separately because the onShow parameter, which shadows this field, is only a
     * DialogInterface. this.dialog is needed to reach getButton.
     */
    final AlertDialog dialog;

    ColorizeButtonsOnShowListener(PlayGestAddDialogListener ref, AlertDialog d) { owner = ref; dialog = d; }

    @Override
    public void onShow(DialogInterface dialog) {
        Button nbutton = this.dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        nbutton.setTextColor(owner.activity.getResources().getColor(R.color.colorPrimary));
        Button pbutton = this.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        pbutton.setTextColor(owner.activity.getResources().getColor(R.color.colorPrimary));
    }
    }
