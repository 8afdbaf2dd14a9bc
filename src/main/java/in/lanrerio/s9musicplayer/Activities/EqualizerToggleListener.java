/*
 * Turns the equalizer, virtualizer and bass-boost effects on or off together when the switch
 * changes. It records the state under "on" in the "eqon" preferences and shows a toast.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Toast;

class EqualizerToggleListener implements CompoundButton.OnCheckedChangeListener {
    final EqualizerActivity activity;

    EqualizerToggleListener(EqualizerActivity equalizerActivity) {
        activity = equalizerActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {

            // The flag is committed before the effects are touched, so the stored state changes
            // even if enabling them throws.
            SharedPreferences eqon = activity.getSharedPreferences("eqon", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = eqon.edit();
            editor.putBoolean("on", true);
            editor.commit();


            Toast.makeText(activity, "Equalizer is ON",
                    Toast.LENGTH_LONG).show();

            // One try block covers all three effects. If the equalizer throws, the virtualizer and
            // bass boost are never reached and keep their current state.
            try {
                activity.equalizer.setEnabled(true);
                activity.virtualizer.setEnabled(true);
                activity.bassBoost.setEnabled(true);
            } catch (Exception e) {

            }
        } else {

            SharedPreferences eqon = activity.getSharedPreferences("eqon", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = eqon.edit();
            editor.putBoolean("on", false);
            editor.commit();
            Toast.makeText(activity, "Equalizer is OFF",
                    Toast.LENGTH_LONG).show();
            // Same order as above: if an earlier effect throws, the later ones keep their current
            // state.
            try {
                activity.equalizer.setEnabled(false);
                activity.virtualizer.setEnabled(false);
                activity.bassBoost.setEnabled(false);
            } catch (Exception e) {

            }

        }
    }
}
