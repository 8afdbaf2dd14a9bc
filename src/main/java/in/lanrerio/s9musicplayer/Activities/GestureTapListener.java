/*
 * Gesture callbacks for the GestureDetector built by RecyclerItemClickListener. A single tap-up is
 * reported as handled, and the detector passes that true back to the touch listener as its cue for
 * an item click. A long press is turned here into onItemLongClick for the RecyclerView child under
 * the finger.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureTapListener extends GestureDetector.SimpleOnGestureListener {

    final RecyclerItemClickListener outer;

    final RecyclerView recyclerView;

    final OnItemActionListener listener;

    GestureTapListener(RecyclerItemClickListener outer, RecyclerView recyclerView, OnItemActionListener listener) {
        super();
        this.outer = outer;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // Presses that land between children, or arrive with no listener set, are ignored.
        if (childView != null && listener != null) {
            listener.onItemLongClick(childView, recyclerView.getChildPosition(childView));
        }
    }
}
