/*
 * Watches touches on the folder RecyclerView and reports a single tap on a row as a click. It
 * feeds events to a GestureDetector, and FolderGestureListener handles long presses separately.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class FolderTouchListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private FolderItemListener listener;

    public FolderTouchListener(Context context, RecyclerView recyclerView, FolderItemListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new FolderGestureListener(this, recyclerView, listener));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // Because of short-circuiting, the detector only sees events that land on a row, and a
        // click fires only when it reports a finished single tap.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, rv.getChildPosition(child));
        }
        // Returning false never claims the touch stream, so the list keeps scrolling and children
        // still receive their events.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

}
