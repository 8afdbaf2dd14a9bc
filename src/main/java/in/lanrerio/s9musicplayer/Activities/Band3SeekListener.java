/*
 * Applies the third equalizer band's seek bar position to the activity's equalizer and shows the
 * level in decibels. It then stores the raw position in the "equilizer" preferences and points the
 * saved preset at "Custom".
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.widget.SeekBar;

class Band3SeekListener implements SeekBar.OnSeekBarChangeListener {
    final EqualizerActivity activity;

    Band3SeekListener(EqualizerActivity equalizerActivity) {
       activity = equalizerActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The offset of 15 centres the bar on 0 dB, so position 18 is 3 dB. The level times 100,
        // here 300, is passed to setBandLevel in millibels.
        int band3Level = progress - 15;
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(30);
        try {
            activity.equalizer.setBandLevel(activity.band3Index, (short) (band3Level * 100));
        } catch (IllegalArgumentException ex) {

        } catch (Exception e) {

        }

        activity.band3DbText.setText(band3Level + " db");

        SharedPreferences s = activity.getSharedPreferences("equilizer", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = s.edit();
        // Key "3" holds the raw bar position. "status" is cleared, and "posii" takes the index of
        // "Custom" in presetNames.
        editor.putInt("3", progress);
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
