/*
 * Receives gestures from the GestureDetector owned by RecyclerItemTouchListener. Returning true
 * from onSingleTapUp makes the detector report a completed tap, which lets the parent fire a
 * click. A long press is resolved here to the row under the finger and sent to the long-click
 * callback.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureEventListener extends GestureDetector.SimpleOnGestureListener {

    final RecyclerTouchListener listener;
    final RecyclerView recyclerView;
    final RecyclerItemTouchListener parent;

    GestureEventListener(RecyclerItemTouchListener parent,final RecyclerView recyclerView, final RecyclerTouchListener listener) {
        super();
        this.parent = parent;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

        // Null when the press falls between rows or below the last one; nothing is reported then.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if(child!=null && listener!=null){
            listener.onItemLongClick(child, recyclerView.getChildPosition(child));
        }
    }
}
