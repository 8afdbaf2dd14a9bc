/*
 * Gesture callbacks for the detector inside RecyclerTouchListener: a single-tap lift is marked as
 * handled, and a long press is reported for the row under it.
 */
package in.lanrerio.s9musicplayer.dialogs;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RecyclerTouchListener touchListener;
    final RecyclerView recyclerView;
    final RecyclerClickListener listener;
    TouchGestureListener(RecyclerTouchListener recyclerTouchListener, RecyclerView recyclerView, RecyclerClickListener listener) {
        super();
        touchListener = recyclerTouchListener;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true makes GestureDetector.onTouchEvent return true on that lift, which
        // RecyclerTouchListener treats as a row click.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Finds the row under the press point and passes it with its adapter position; a press
        // outside any row reports nothing.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && listener != null) {
            listener.onItemLongClick(child, recyclerView.getChildPosition(child));
        }
    }
}
