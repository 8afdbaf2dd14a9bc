/*
 * Pushes a new bass-boost strength to the activity's BassBoost effect after a short vibration, and
 * persists the value under "bb" in the "equilizer" preferences.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;

class BassStrengthListener implements in.lanrerio.s9musicplayer.Library.ValueChangeListener {
    final EqualizerActivity activity;

    BassStrengthListener(EqualizerActivity equalizerActivity) {
        activity = equalizerActivity;
    }

    @Override
    public void onValueChanged(int value) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(30);
        try {
            // The value is cast to short without scaling. Any exception from the effect is
            // swallowed, so the value is still saved below.
            activity.bassBoost.setStrength((short) value);
        } catch (Exception e) {

        }
        SharedPreferences bb = activity.getSharedPreferences(
                "equilizer", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = bb.edit();
        editor.putInt("bb", value);
        editor.commit();
    }
}
