/*
 * Carries out play, pause and stop commands, which arrive as String messages, on the shared static
 * SongService.mediaPlayer, and does nothing when no player exists. Each command sets
 * PlayerState.isPaused, the status and end flags in the "service" preferences, and the remote
 * control client state. Pause and stop save the playback position in the "noti" preferences, and
 * play later seeks back to it. Stop also drops foreground status, removes the floating icon and
 * stops GestureService.
 */
package in.lanrerio.s9musicplayer.Servicies;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RemoteControlClient;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;

import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.Helper.PlayerState;

class PlaybackControlHandler implements Handler.Callback {
    final SongService songService;

    PlaybackControlHandler(SongService service) {
        this.songService = service;
    }

    @Override
    public boolean handleMessage(Message message) {
        // obj must be a String. Play and pause are matched case-insensitively against string
        // resources and stop against a literal; any other text changes nothing but the check after
        // the branches.
        String strCon = (String) message.obj;
        if (SongService.mediaPlayer != null) {
            if (strCon.equalsIgnoreCase(this.songService.getResources().getString(R.string.play))) {
                PlayerState.isPaused = false;
                // Play sets status true and end false, while pause and stop write the opposite
                // pair, so in this handler the two flags always move together.
                SharedPreferences.Editor editor = this.songService.getSharedPreferences("service", Context.MODE_PRIVATE).edit();
                editor.putBoolean("status", true);
                editor.putBoolean("end", false);
                editor.commit();
                if (SongService.mediaSessionEnabled && this.songService.remoteControlClient != null) {
                    this.songService.remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
                }
                // After start, playback jumps to the "seek" position saved by pause, stop or a seek,
                // or to 0 if none was saved.
                SongService.mediaPlayer.start();
                SharedPreferences prefsPayload = this.songService.getSharedPreferences("noti", Context.MODE_PRIVATE);
                int iCurrentPosition = prefsPayload.getInt("seek", 0);
                SongService.mediaPlayer.seekTo(iCurrentPosition);
                // The floating icon is shown only when none exists and the status flag in the
                // PlayerState.prefsName preferences is true, which defaults to true when unset.
                if (SongService.floatingIcon == null && this.songService.getSharedPreferences(PlayerState.prefsName, Context.MODE_PRIVATE).getBoolean("status", true)) {
                    this.songService.showFloatingIcon();
                }
                this.songService.updateNotification();
            } else if (strCon.equalsIgnoreCase(this.songService.getResources().getString(R.string.pause))) {
                PlayerState.isPaused = true;
                SharedPreferences.Editor editorUpdateData = this.songService.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
                // Pause and stop save the current song index as sno, the same key SongLoadHandler
                // writes when a song loads.
                editorUpdateData.putInt("sno", PlayerState.currentPosition);
                editorUpdateData.commit();
                SharedPreferences.Editor editorpaused = this.songService.getSharedPreferences("service", Context.MODE_PRIVATE).edit();
                editorpaused.putBoolean("status", false);
                editorpaused.putBoolean("end", true);
                editorpaused.commit();

                if (SongService.mediaSessionEnabled && this.songService.remoteControlClient != null) {
                    this.songService.remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);

                }
                SharedPreferences.Editor editorPosition = this.songService.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
                editorPosition.putInt("seek", SongService.mediaPlayer.getCurrentPosition());
                editorPosition.commit();
                SongService.mediaPlayer.pause();
                this.songService.updateNotification();
            } else if (strCon.equalsIgnoreCase("stop")) {
                // stopForeground(true) also removes the notification, and unlike pause this branch
                // never calls updateNotification afterwards.
                this.songService.stopForeground(true);
                PlayerState.isPaused = true;
                SharedPreferences.Editor editorUpdateDataStop = this.songService.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
                editorUpdateDataStop.putInt("sno", PlayerState.currentPosition);
                editorUpdateDataStop.commit();
                SharedPreferences.Editor editorDataStop = this.songService.getSharedPreferences("service", Context.MODE_PRIVATE).edit();
                editorDataStop.putBoolean("status", false);
                editorDataStop.putBoolean("end", true);
                editorDataStop.commit();
                if (SongService.mediaSessionEnabled && this.songService.remoteControlClient != null) {
                    this.songService.remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);

                }
                SongService.lastPosition = 1;
                SharedPreferences.Editor editorPositionStop = this.songService.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
                editorPositionStop.putInt("seek", SongService.mediaPlayer.getCurrentPosition());
                editorPositionStop.commit();
                SongService.mediaPlayer.pause();
                // The icon view is removed from WindowManager and the static reference set to
                // null, so a later play finds null and can show the icon again.
                if (SongService.floatingIcon != null) {
                    ((WindowManager) this.songService.getSystemService(Context.WINDOW_SERVICE)).removeView(SongService.floatingIcon);
                    SongService.floatingIcon = null;
                }
                // Stop also ends GestureService, but only when isServiceRunning reports it
                // running, so a stopped player leaves neither the icon nor that service behind.
                if (this.songService.isServiceRunning(GestureService.class)) {
                    this.songService.stopService(new Intent(this.songService, GestureService.class));
                }
            }
            Log.d("TAG", "TAG Pressed: " + SongService.lastPosition);
            // Runs after every branch, an unmatched command included: if SongService.paused is
            // set, serviceActive is cleared.
            if (SongService.paused) {
                SongService.serviceActive = false;
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
