/*
 * Applies the fourth equalizer band's seek bar position to the activity's equalizer and shows the
 * level in decibels. It then stores the raw position in the "equilizer" preferences and points the
 * saved preset at "Custom".
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.widget.SeekBar;

class Band4SeekListener implements SeekBar.OnSeekBarChangeListener {
    final EqualizerActivity activity;

    Band4SeekListener(EqualizerActivity equalizerActivity) {
     activity = equalizerActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The offset of 15 centres the bar on 0 dB, so position 0 is -15 dB. The level times 100,
        // here -1500, is passed to setBandLevel in millibels.
        int band4Level=progress-15;
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(30);
        try {
            activity.equalizer.setBandLevel(activity.band4Index, (short) (band4Level * 100));
        } catch (IllegalArgumentException ex) {

        } catch (Exception e) {

        }

        activity.band4DbText.setText(band4Level + " db");

        SharedPreferences s = activity.getSharedPreferences("equilizer", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = s.edit();
        // Key "4" holds the raw bar position. "status" is cleared, and "posii" takes the index of
        // "Custom" in presetNames.
        editor.putInt("4", progress);
        editor.putBoolean("status", false);
        editor.putInt("posii", activity.presetNames.indexOf("Custom"));
        editor.commit();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
