/*
 * Turns raw touches on a RecyclerView into row callbacks. Intercepted events go to a
 * GestureDetector whose TouchGestureListener returns true on a single-tap lift. When that happens
 * over a row, onItemClick receives the row and its position. Long presses reach onItemLongClick
 * through the detector's own callback.
 */
package in.lanrerio.s9musicplayer.dialogs;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.OnItemTouchListener;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerTouchListener implements OnItemTouchListener {

    private GestureDetector gestureDetector;
    private RecyclerClickListener listener;

    public RecyclerTouchListener(Context context, RecyclerView recyclerView, RecyclerClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new TouchGestureListener(this, recyclerView, listener));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        // Because of short-circuit evaluation, the detector only sees events that land on a row
        // while a listener is set.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, view.getChildPosition(child));
        }
        // Returning false never claims the touch stream, so the RecyclerView still scrolls and its
        // rows still get events.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
