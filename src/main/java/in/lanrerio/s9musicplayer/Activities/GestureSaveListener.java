/*
 * Checks the drawn gesture before the second step. It must exist, be at least 100 long, and match
 * no stored gesture with a prediction score of 2.0 or more. On success it hides the drawing
 * layout, relabels the button "Save" and sets stepIndex to 1.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.gesture.Prediction;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

class GestureSaveListener implements View.OnClickListener {
    final GestureAddActivity activity;

    GestureSaveListener(GestureAddActivity gestureAddActivity) {
        activity = gestureAddActivity;
    }

    @Override
    public void onClick(View v) {
        // Each rejection clears gestureAccepted, and the else branch below sets
        // it again for the next attempt.
        if (activity.currentGesture != null)
        {
            // getLength is the gesture's total stroke length, so a gesture of length 80 is
            // rejected. The overlay is cleared for a redraw.
            if(activity.currentGesture.getLength()<100)
            {
                activity.lastOverlay.clear(false);
                Toast.makeText(activity, "Length of the gesture is too small",Toast.LENGTH_LONG).show();
                activity.gestureAccepted = false;
            }
            else {
                ArrayList<Prediction> predictions = activity.gestureLibrary.recognize(activity.currentGesture);
                for (Prediction prediction : predictions) {
                    // Any single prediction at 2.0 or above rejects the gesture. The loop does not
                    // stop at the first match, so each close match repeats the toast.
                    if (prediction.score >= 2.0) {
                        activity.lastOverlay.clear(false);
                        Toast.makeText(activity, "It seems a similar gesture already exists, Please try a different gesture",Toast.LENGTH_LONG).show();
                        activity.gestureAccepted = false;
                    }
                }
            }
            // Moving to step 1 only when no check failed keeps a rejected gesture from reaching
            // the save list.
            if(activity.gestureAccepted) {
                activity.hideLayout.setVisibility(View.GONE);
                activity.saveText.setText("Save");
                activity.stepIndex = 1;
            }
            else
            {
                activity.gestureAccepted = true;
            }

        }
        else
        {
            Toast.makeText(activity,"Please draw a gesture",Toast.LENGTH_LONG).show();
        }
    }
}
