package in.lanrerio.s9musicplayer.Helper;

import android.content.Context;
import android.content.SharedPreferences;

import in.lanrerio.s9musicplayer.Servicies.SongService;

/**
 * Runs 500 ms after a headset button press and tells a single press (play/pause) from a double
 * one (next song). Every press has its own receiver and task, so the task of a press that a later
 * press followed leaves the work to the later one, and a long press was already handled on release.
 */
class DelayedClickTask implements Runnable {
    final NotificationBroadcast receiver;
    final Context context;
    final long pressTime;

    DelayedClickTask(NotificationBroadcast receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
        this.pressTime = NotificationBroadcast.lastClickTime;
    }

    @Override
    public void run() {
        if (NotificationBroadcast.lastClickTime != pressTime || NotificationBroadcast.releaseTime - pressTime > 300) {
            return;
        }
        if (receiver.clickCount == 2) {
            boolean shuffle = context.getSharedPreferences("shuffle", Context.MODE_PRIVATE).getBoolean("shuffle", false);
            SharedPreferences repeat = context.getSharedPreferences("repeat", Context.MODE_PRIVATE);
            PlaybackControl.next(context, receiver.playerStatus, shuffle, repeat.getString("repeat", "off"));
        } else if (PlayerState.isPaused || SongService.getMediaPlayer() == null) {
            PlaybackControl.play(context);
        } else {
            PlaybackControl.pause(context);
        }
        receiver.clickCount = 0;
    }
}
