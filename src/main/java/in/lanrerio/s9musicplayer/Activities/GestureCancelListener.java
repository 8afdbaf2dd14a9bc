/*
 * Dialog button listener that takes no action on click; it only holds a reference to the gesture
 * screen.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.DialogInterface;

class GestureCancelListener implements DialogInterface.OnClickListener {
    final GestureAddActivity activity;

    GestureCancelListener(GestureAddActivity gestureAddActivity) {
        activity = gestureAddActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
