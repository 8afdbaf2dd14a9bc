/*
 * Handles the step button. On step 1 it shows the hidden layout again, relabels the button "Next"
 * and returns to step 0. On any other step it asks whether to quit.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.support.v7.app.AlertDialog;
import android.view.View;

import in.lanrerio.s9musicplayer.R;

class GestureNextListener implements View.OnClickListener {
    final GestureAddActivity activity;

    GestureNextListener(GestureAddActivity gestureAddActivity) {
        activity = gestureAddActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.stepIndex == 1) {
            activity.hideLayout.setVisibility(View.VISIBLE);
            activity.saveText.setText("Next");
            activity.stepIndex = 0;
        } else {
            // "YES" is the negative button and finishes the screen through
            // GestureQuitConfirmListener. "NO" is the positive button and does nothing.
            new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.confirm)).setMessage("Do you really want to quit?").setNegativeButton("YES", new GestureQuitConfirmListener(this)).setPositiveButton("NO", new GestureQuitCancelListener(this)).create().show();
        }
    }
}
