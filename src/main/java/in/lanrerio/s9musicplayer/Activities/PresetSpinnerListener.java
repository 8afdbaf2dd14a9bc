/*
 * Applies the preset picked in the spinner to the activity and stores its position under "posii"
 * in the "equilizer" preferences.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import in.lanrerio.s9musicplayer.R;

class PresetSpinnerListener implements AdapterView.OnItemSelectedListener {

    final EqualizerActivity activity;

    PresetSpinnerListener(EqualizerActivity equalizerActivity) {
        activity = equalizerActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The first child is the shown selection, and getChildAt returns null if there is none.
        // The try block keeps a null or failed cast from stopping the preset change.
        TextView spinnerText = (TextView) parent.getChildAt(0);
        try {
            spinnerText.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        } catch (Exception e) {
        }
        activity.applyPreset(position);

        SharedPreferences posii = activity.getSharedPreferences("equilizer", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = posii.edit();
        // The band seek listeners write the "Custom" index to this same key, so whichever path ran
        // last decides the stored value.
        editor.putInt("posii", position);
        editor.commit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
