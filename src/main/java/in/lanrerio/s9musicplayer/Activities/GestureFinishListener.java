/*
 * Dialog button listener that closes the gesture screen by finishing its activity when the button
 * is clicked.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.DialogInterface;

class GestureFinishListener implements DialogInterface.OnClickListener {
    final GestureAddActivity activity;

    GestureFinishListener(GestureAddActivity gestureAddActivity) {
        activity = gestureAddActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
