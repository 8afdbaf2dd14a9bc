/*
 * Seek-bar handler for the fifth equalizer band of an EqualizerActivity. Each progress change
 * vibrates briefly, shows the gain in decibels, applies it to the activity's equalizer, and saves
 * the raw progress to the "equilizer" preferences with the preset position set to Custom. Only
 * onProgressChanged does anything.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.widget.SeekBar;

class Band5SeekListener implements SeekBar.OnSeekBarChangeListener {

    final EqualizerActivity activity;

    Band5SeekListener(EqualizerActivity a) {
        activity = a;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seek) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seek) {
    }

    @Override
    public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {

        // Get the gain
        int gain = progress - 15;

        // Runs on every change, including ones not made by the user, since fromUser is never
        // checked.
        Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(30);

        activity.band5DbText.setText(gain + " db");

        try {
            // Band levels are in millibels, so the gain is multiplied by 100. For example,
            // progress 20 gives 5 dB and a level of 500. Any exception is swallowed, so the label
            // and preferences still update.
            activity.equalizer.setBandLevel(activity.band5Index, (short) (gain * 100));
        } catch (IllegalArgumentException e) {
        } catch (Exception e) {
        }

        SharedPreferences spr = activity.getSharedPreferences("equilizer", Context.MODE_PRIVATE);
        SharedPreferences.Editor se = spr.edit();
        // Stores the raw progress rather than the gain, so reading it back must subtract 15 again.
        se.putInt("5", progress);
        se.putBoolean("status", false);
        se.putInt("posii", activity.presetNames.indexOf("Custom"));
        se.commit();
    }
}
