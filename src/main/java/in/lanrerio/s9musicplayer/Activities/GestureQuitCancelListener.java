/*
 * Handles the "NO" answer of the quit prompt by doing nothing, so the gesture screen is not
 * finished.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.DialogInterface;

class GestureQuitCancelListener implements DialogInterface.OnClickListener {
    final GestureNextListener owner;

    GestureQuitCancelListener(GestureNextListener gestureNextListener) {
        owner = gestureNextListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
