/*
 * Runs when the sleep timer expires. It stops playback through the dialog's context, then
 * broadcasts an UPDATE intent with "ii" set to 0 and "change" set to "change", so listening
 * components can refresh.
 */
package in.lanrerio.s9musicplayer.dialogs;

import android.content.Intent;
import android.os.Bundle;

import in.lanrerio.s9musicplayer.Helper.PlaybackControl;

class SleepTimerFinishRunnable implements Runnable
{
    final SleepTimerStartListener listener;

    SleepTimerFinishRunnable(SleepTimerStartListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Reaches the dialog's context through the start listener that posted this runnable.
        PlaybackControl.stopPlayback(listener.dialog.context);
        Intent intent = new Intent();
        intent.setAction(" in.lanrerio.s9musicplayer.UPDATE");
        Bundle b = new Bundle();
        b.putInt("ii", 0);
        b.putString("change", "change");
        intent.putExtras(b);
        listener.dialog.context.sendBroadcast(intent);
    }
}
