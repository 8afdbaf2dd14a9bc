/*
 * Applies the second equalizer band's seek bar position to the activity's equalizer and shows the
 * level in decibels. It then stores the raw position in the "equilizer" preferences and points the
 * saved preset at "Custom".
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.widget.SeekBar;

class Band2SeekListener implements SeekBar.OnSeekBarChangeListener {
    final EqualizerActivity activity;

    Band2SeekListener(EqualizerActivity equalizerActivity) {
        activity = equalizerActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(30);
        // Position 15 is 0 dB, and the level is multiplied by 100 for setBandLevel's millibels:
        // position 9 gives -6 dB and -600. Failures from the effect are swallowed, and the label
        // and preferences are still updated.
        int band2Level = progress - 15;
        try {
            activity.equalizer.setBandLevel(activity.band2Index, (short) (band2Level * 100));
        } catch (IllegalArgumentException ex) {

        } catch (Exception e) {

        }
        activity.band2DbText.setText(band2Level + " db");


        // Key "2" holds the raw bar position. "status" is cleared, and "posii" takes the index of
        // "Custom" in presetNames.
        SharedPreferences s = activity.getSharedPreferences("equilizer", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = s.edit();
        editor.putInt("2", progress);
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
