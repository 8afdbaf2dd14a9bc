/*
 * Reacts to headset plug broadcasts for SongService and shares state with it through its
 * headsetConnected and headsetTipShown fields. Unplugging pauses playback through PlaybackControl,
 * but only when a headset was marked connected and playback is running. Plugging in marks the
 * headset connected and shows the button tip once per service instance.
 */
package in.lanrerio.s9musicplayer.Servicies;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import in.lanrerio.s9musicplayer.Helper.PlaybackControl;
import in.lanrerio.s9musicplayer.Helper.PlayerState;

class HeadsetReceiver extends BroadcastReceiver {
    final SongService songService;

    HeadsetReceiver(SongService service) {
        this.songService = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
            // The state extra is 0 on unplug and 1 on plug. A missing extra gives -1, which falls
            // to the default branch and ignores the broadcast.
            switch (intent.getIntExtra("state", -1)) {
                case 0:
                    Log.d("This", "Headset is unplugged");
                    if (this.songService.headsetConnected && !PlayerState.isPaused) {
                        PlaybackControl.pauseForHeadset(this.songService);
                        // The flag is cleared only here, so an unplug while playback is already
                        // paused leaves it true.
                        this.songService.headsetConnected = false;
                        return;
                    }
                    return;
                case 1:
                    Log.d("This", "Headset is plugged");
                    if (!this.songService.headsetTipShown) {
                        this.songService.headsetTipShown = true;
                        Toast.makeText(this.songService, "Double press the headphone control button : next song\nSingle press : play/pause\nLong press : previous song", Toast.LENGTH_LONG).show();
                    }
                    this.songService.headsetConnected = true;
                    return;
                default:
                    return;
            }
        }
    }
}
