/*
 * Start button of the sleep timer. When SongService is running and a song is loaded, it converts
 * the three pickers into milliseconds, closes the dialog and posts a SleepTimerFinishRunnable to
 * run after that delay. Otherwise it shows a prompt to play a song and closes the dialog.
 */
package in.lanrerio.s9musicplayer.dialogs;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Servicies.SongService;

class SleepTimerStartListener implements View.OnClickListener
{
    final InfoDialog dialog;

    SleepTimerStartListener(InfoDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (MusicUtils.isServiceRunning(SongService.class.getName(), dialog.context)) {
            // A running service is not enough: PlayerState.noSong must also be false before a
            // timer is set.
            if (!PlayerState.noSong) {
                int h = dialog.hours.getCurrentPosition(), m = dialog.minutes.getCurrentPosition(), s = dialog.seconds.getCurrentPosition();
                Log.d("se", "" + s);
                // Converts the picked hours, minutes and seconds to milliseconds
                dialog.sleepMillis += s * 1000;
                dialog.sleepMillis += m * 60 * 1000;
                // Example: 1 h, 2 m, 3 s gives 3000 + 120000 + 3600000 = 3723000 ms, added to
                // whatever sleepMillis already held.
                dialog.sleepMillis += h * 60 * 60 * 1000;
                Toast.makeText(dialog.context, "Sleep Timer successfully set", Toast.LENGTH_LONG).show();
                dialog.dismiss();
                // The Handler is created during a click, so it uses that thread's looper and the
                // runnable runs there after the delay.
                new Handler().postDelayed(new SleepTimerFinishRunnable(this), dialog.sleepMillis);
            } else {
                Toast.makeText(dialog.context, "Play a song to set the timer", Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }
        } else {
            Toast.makeText(dialog.context, "Play a song to set the timer", Toast.LENGTH_LONG).show();
            dialog.dismiss();
        }

    }
}
