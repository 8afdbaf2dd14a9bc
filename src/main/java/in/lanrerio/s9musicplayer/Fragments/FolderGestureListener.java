/*
 * Turns raw touches on the folder list into gestures. A completed single tap is reported back
 * through the return value, and a long press is sent to the listener with the row under the
 * finger.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class FolderGestureListener extends GestureDetector.SimpleOnGestureListener {

  final FolderTouchListener owner;
    final RecyclerView recyclerView;
    final FolderItemListener listener;

    FolderGestureListener(FolderTouchListener touchListener, RecyclerView recyc, FolderItemListener clicker) {
        owner = touchListener;
        recyclerView = recyc;
        listener = clicker;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true marks a finished tap, which is how FolderTouchListener decides to report
        // a click.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // A press that lands between rows finds no child view, so no long click is reported.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if(child != null && listener != null){
            listener.onItemLongClick(child, recyclerView.getChildPosition(child));
        }
    }
}
