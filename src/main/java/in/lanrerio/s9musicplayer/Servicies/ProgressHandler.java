/*
 * Its messages compute the static player's progress as a percentage. For example, a position of
 * 30000 ms in a 120000 ms track gives 25.
 */
package in.lanrerio.s9musicplayer.Servicies;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {

    final SongService service;

    ProgressHandler(SongService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        if (SongService.mediaPlayer != null) {
            try {
                // A zero duration throws ArithmeticException, which is caught.
                int progressPercent = SongService.mediaPlayer.getCurrentPosition() * 100 / SongService.mediaPlayer.getDuration();
            } catch (ArithmeticException e) {

            }
        }
    }
}
