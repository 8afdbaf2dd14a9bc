/*
 * Gesture library with no backing file: save and load both report failure, so gestures added to it
 * stay only in its in-memory store.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.gesture.GestureLibrary;

class NoOpGestureLibrary extends GestureLibrary {final GestureAddActivity activity;
    NoOpGestureLibrary(GestureAddActivity gestureAddActivity) {
        super();
        activity = gestureAddActivity;
    }
    @Override
    public boolean save()
    {
        return false;
    }

    @Override
    public boolean load() {
        return false;
    }
}
