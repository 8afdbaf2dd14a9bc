/*
 * Turns a percentage reported through ValueChangeListener into a music-stream volume. It vibrates
 * briefly, shows the percent, and sets the stream to that fraction of its maximum.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;

import in.lanrerio.s9musicplayer.Library.ValueChangeListener;

class EqualizerVolumeListener implements ValueChangeListener {

    final EqualizerActivity activity;

    EqualizerVolumeListener(EqualizerActivity a) {
        activity = a;
    }

    @Override
    public void onValueChanged(int value) {
        Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(30);
        double d = value / 100.0;
        d *= activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        activity.volumeText.setText(value + " %");
        // The fraction is truncated. For example, 50% of a maximum of 15 is 7.5, which becomes 7.
        // Flags of 0 request no system volume UI.
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) d, 0);
    }
}
