/*
 * Sets the ringer stream volume from a 0 to 100 percentage after a short vibration, and shows the
 * percentage in the system volume label.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;

class RingVolumeListener implements in.lanrerio.s9musicplayer.Library.ValueChangeListener {
    final EqualizerActivity activity;

    RingVolumeListener(EqualizerActivity equalizerActivity) {
        activity = equalizerActivity;
    }

    @Override
    public void onValueChanged(int value) {

        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(30);

        // 40 percent of a 15-step maximum is 6.0, which is set as step 6. Any fraction is cut off
        // by the cast, never rounded.
        double vol=(value/100.0) * activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        activity.systemVolumeText.setText(value + " %");
        activity.audioManager.setStreamVolume(AudioManager.STREAM_RING,
                (int) vol, 0);
    }
}
