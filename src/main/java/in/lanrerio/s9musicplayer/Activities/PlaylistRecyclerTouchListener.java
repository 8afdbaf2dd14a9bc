/*
 * Watches touches on a playlist RecyclerView without consuming them and reports item clicks
 * through PlaylistItemListener. Events go to a GestureDetector backed by PlaylistGestureListener.
 * When that detector reports a tap-up over a row, the row and its position go to onItemClick.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class PlaylistRecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector gestureDetector;
    private PlaylistItemListener clickListener;

    public PlaylistRecyclerTouchListener(Context context, final RecyclerView recyclerView, PlaylistItemListener clickListener) {
        this.clickListener = clickListener;
        gestureDetector = new GestureDetector(context, new PlaylistGestureListener(this, recyclerView, clickListener));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // Because of short-circuit order, the detector only sees events that land over a row while
        // a listener is set.
        if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
            clickListener.onItemClick(child, rv.getChildPosition(child));
        }
        // Returning false leaves every event to RecyclerView, so scrolling still works.
        return false;
    }


    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
