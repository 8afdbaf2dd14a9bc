/*
 * Handles the "YES" answer of the quit prompt by finishing the gesture screen, reached through the
 * GestureNextListener that built the prompt.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.DialogInterface;

class GestureQuitConfirmListener implements DialogInterface.OnClickListener {
    final GestureNextListener owner;

    GestureQuitConfirmListener(GestureNextListener gestureNextListener) {
        owner = gestureNextListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.finish();
    }
}
