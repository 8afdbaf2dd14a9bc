/*
 * Turns raw touches on a song list into gestures. A completed single tap is signalled through its
 * return value, and a long press is passed to the ItemClickListener with the row under the finger.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class SongGestureListener extends GestureDetector.SimpleOnGestureListener {

    final SongTouchListener owner;
    final RecyclerView recyclerView;
    final ItemClickListener listener;

    SongGestureListener(SongTouchListener touchListener, RecyclerView recyc, ItemClickListener clicker) {
        owner = touchListener;
        recyclerView = recyc;
        listener = clicker;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true marks a finished tap, which is how SongTouchListener decides to report a
        // click.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // A long press between rows finds no child view, so nothing is reported.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if(child != null && listener != null){
            listener.onItemLongClick(child, recyclerView.getChildPosition(child));
        }
    }
}
