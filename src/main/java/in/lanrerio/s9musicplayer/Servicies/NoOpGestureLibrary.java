/*
 * Gesture library with no storage: save and load report false, and gestures live only in the
 * in-memory store that GestureLibrary keeps.
 */
package in.lanrerio.s9musicplayer.Servicies;

import android.gesture.GestureLibrary;

class NoOpGestureLibrary extends GestureLibrary {

    final GestureService service;

    NoOpGestureLibrary(GestureService service) {
        this.service = service;
    }

    @Override
    public boolean save() {
        return false;
    }

    @Override
    public boolean load() {
        return false;
    }

}
