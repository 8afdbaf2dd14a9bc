/*
 * Colours the positive and negative buttons of an AlertDialog with the app's primary colour when
 * the dialog appears, taking resources from the prompt listener's activity.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import in.lanrerio.s9musicplayer.R;

class DialogColorListener implements DialogInterface.OnShowListener {
    /**
     * The dialog whose buttons are coloured; set once in the constructor and read in onShow.
     */
    final AlertDialog dialog;
    final ArtistAddPromptListener promptListener;


    DialogColorListener(ArtistAddPromptListener promptListener, AlertDialog dialog) {
        this.promptListener = promptListener;
        this.dialog = dialog;
    }

    /**
     * The buttons exist only once the dialog is shown, so they are coloured here.
     */
    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(promptListener.activity.getResources().getColor(R.color.colorPrimary));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(promptListener.activity.getResources().getColor(R.color.colorPrimary));

    }
}
