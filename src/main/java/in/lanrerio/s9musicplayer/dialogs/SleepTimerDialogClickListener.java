/*
 * Click handler that asks the sleep timer dialog to update its hours, then minutes, then seconds.
 */
package in.lanrerio.s9musicplayer.dialogs;

import android.view.View;

class SleepTimerDialogClickListener implements View.OnClickListener
{
    final InfoDialog dialog;

    SleepTimerDialogClickListener(InfoDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.updateHours();
        dialog.updateMinutes();
        dialog.updateSeconds();
    }
}
