/*
 * Loads the list category chosen in the gesture type spinner.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.view.View;
import android.widget.AdapterView;

class GestureTypeSpinnerListener implements AdapterView.OnItemSelectedListener {
    final GestureAddActivity activity;

    GestureTypeSpinnerListener(GestureAddActivity gestureAddActivity) {
        activity = gestureAddActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 and 1 map straight to categories 0 and 1. Position 2 loads category 3, and
        // any later position loads category 2, so spinner order differs from category numbers.
        if (position == 0) {
            activity.loadCategory(0);
        } else if (position == 1) {
            activity.loadCategory(1);
        } else if (position == 2) {
            activity.loadCategory(3);

        } else {
            activity.loadCategory(2);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
