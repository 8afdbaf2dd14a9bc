/*
 * Runs once a drawn stroke has ended. It matches the stroke against the service's gesture library
 * and plays every saved entry whose gesture name equals the accepted prediction; otherwise it
 * shows a no-action toast. After a match or a miss, the stroke is cleared from the overlay.
 */
package in.lanrerio.s9musicplayer.Servicies;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.widget.Toast;

import in.lanrerio.s9musicplayer.Helper.GestureEntry;
import in.lanrerio.s9musicplayer.R;

import java.util.List;

class GestureRecognizer implements Runnable {

    final GestureOverlayView overlay;
    final GestureService service;

    GestureRecognizer(GestureService service, GestureOverlayView overlay) {
        this.service = service;
        this.overlay = overlay;
    }

    @Override
    public void run() {

        // Any exception raised in here is caught and dropped, so a failed recognition ends without
        // a toast and the stroke may stay on screen.
        try {
            Gesture gesture = overlay.getGesture();
            int match = 0;

            List<Prediction> predictions = service.gestureLibrary.recognize(gesture);
            for (Prediction gesturePrediction : predictions) {
                // Only a score of 3.0 or more counts as a match. The first prediction decides,
                // because both branches leave the loop.
                if (gesturePrediction.score >= 3.0) {
                    match = 1;
                    // Several entries can share one gesture name, and each one found starts
                    // playback and shows its own toast.
                    for (GestureEntry item : service.gestureItems) {
                        if (item.getGestureName().equals(gesturePrediction.name)) {
                            Toast.makeText(service, "Playing songs from " + item.getType() + " : " + item.getName(), Toast.LENGTH_LONG).show();
                            service.playGestureItem(item);
                        }
                    }

                    // Passing false clears the drawn stroke without a fade animation.
                    overlay.clear(false);
                    break;
                } else {
                    // The first prediction below 3.0 means none reaches it: one toast, and done.
                    Toast.makeText(service, R.string.no_action, Toast.LENGTH_SHORT).show();
                    overlay.clear(false);
                    return;
                }
            }

            // This covers an empty prediction list.
            if (match == 0) {
                Toast.makeText(service, R.string.no_action, Toast.LENGTH_SHORT).show();
                overlay.clear(false);
            }
        } catch (final Exception ex) {
        }
    }
}
