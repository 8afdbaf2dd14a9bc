/*
 * A gesture library that neither loads nor saves anything; both methods report failure by
 * returning false.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.gesture.GestureLibrary;

class NoOpGestureLibrary extends GestureLibrary {

    final NowPlayingFragment fragment;

    NoOpGestureLibrary(NowPlayingFragment fragment){
        this.fragment = fragment;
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
