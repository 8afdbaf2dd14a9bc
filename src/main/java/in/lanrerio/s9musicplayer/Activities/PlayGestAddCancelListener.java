/*
 * Handles the No button of PlayGestAddDialogListener's dialog. Clicking it does nothing beyond
 * closing the dialog.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.DialogInterface;

class PlayGestAddCancelListener implements DialogInterface.OnClickListener
{
    final PlayGestAddDialogListener owner;

    PlayGestAddCancelListener(PlayGestAddDialogListener ref) { owner = ref;}

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
