/*
 * Maps a 0 to 100 percentage from a value-change control onto the alarm stream volume after a
 * short 30 ms vibration, and shows the percentage in the activity's notification volume label.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;

class AlarmVolumeListener implements in.lanrerio.s9musicplayer.Library.ValueChangeListener {
    final EqualizerActivity activity;

    AlarmVolumeListener(EqualizerActivity equalizerActivity) {
       activity = equalizerActivity;
    }

    @Override
    public void onValueChanged(int value) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(30);
        // The value is scaled to the stream's own step range: with a maximum of 7, a value of 50
        // gives 3.5, and the cast below truncates it to step 3.
        double volNotif=(value/100.0) * activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        activity.notificationVolumeText.setText(value + " %");
        activity.audioManager.setStreamVolume(AudioManager.STREAM_ALARM,
                (int) volNotif, 0);
    }
}
