/*
 * Matches the gesture drawn on the overlay against the fragment's gesture library. Only the first
 * prediction decides the result: if it scores at least 3.0, every saved entry with that gesture
 * name is played with a toast; if not, a no-action toast is shown. Each path that finishes
 * normally clears the overlay without animation.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.widget.Toast;

import in.lanrerio.s9musicplayer.Helper.GestureEntry;
import in.lanrerio.s9musicplayer.R;

import java.util.ArrayList;

class GestureRecognizeTask implements Runnable{

    final NowPlayingFragment fragment;
    final GestureOverlayView overlay;

    GestureRecognizeTask(NowPlayingFragment fragment, GestureOverlayView overlay){
        this.fragment = fragment;
        this.overlay = overlay;
    }

    @Override
    public void run() {
        Gesture gesture;
        // Any exception, such as a null gestureLibrary, is swallowed and leaves the overlay
        // uncleared.
        try {
            gesture = overlay.getGesture();
            ArrayList<Prediction> predictions = fragment.gestureLibrary.recognize(gesture);
            for (Prediction prediction : predictions) {
                // Predictions come best first, so the first one below 3.0 ends the task with
                // one toast.
                if (prediction.score >= 3.0) {
                    // Several saved entries can share a gesture name, and each of them gets a
                    // toast and a playSavedItem call, in list order.
                    for(GestureEntry item: fragment.savedItems){
                            if(item.getGestureName().equals(prediction.name))
                                {
                                    Toast.makeText(fragment.getActivity(), "Playing songs from "+item.getSourceType() + " : "+item.getSourceName(), Toast.LENGTH_LONG).show();
                                    fragment.playSavedItem(item);
                                }
                    }
                    // The overlay is cleared even when no saved entry matched the name.
                    overlay.clear(false);
                    return;
                } else {
                    Toast.makeText(fragment.getActivity(), R.string.no_action, Toast.LENGTH_SHORT).show();
                    overlay.clear(false);
                    return;
                }
            }
            // Reached with an empty prediction list.
            Toast.makeText(fragment.getActivity(), R.string.no_action, Toast.LENGTH_SHORT).show();
            overlay.clear(false);
        } catch (Exception e) {

        }
    }
}
