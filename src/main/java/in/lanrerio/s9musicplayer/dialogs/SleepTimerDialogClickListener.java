package in.lanrerio.s9musicplayer.dialogs;

import android.view.View;

class SleepTimerDialogClickListener implements View.OnClickListener
{
    final InfoDialog dialog;

    SleepTimerDialogClickListener(InfoDialog dialog1)
    {
        dialog = dialog1;
    }

    @Override
    public void onClick(View v) {
        // Each click refreshes hours, minutes and seconds together, in that order.
        dialog.updateHours();
        dialog.updateMinutes();
        dialog.updateSeconds();
    }
}
