/*
 * Applies a new virtualizer strength to the activity's Virtualizer after a short vibration, and
 * stores the value under "vi" in the "equilizer" preferences.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;

class VirtualizerStrengthListener implements in.lanrerio.s9musicplayer.Library.ValueChangeListener {
    final EqualizerActivity activity;

    VirtualizerStrengthListener(EqualizerActivity equalizerActivity) {
        activity = equalizerActivity;
    }

    @Override
    public void onValueChanged(int value) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(30);
        try {
            // The value is passed through as a short without scaling. Failures from the effect are
            // swallowed, so the value is still saved below.
            activity.virtualizer.setStrength((short) value);
        } catch (Exception e) {

        }
        SharedPreferences virtua = activity.getSharedPreferences(
                "equilizer", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = virtua.edit();
        editor.putInt("vi", value);
        editor.commit();
    }
}
