/*
 * Classifies gestures on the playlist list. A single tap only reports itself as recognized, so the
 * owning touch listener fires the item click. A long press is turned into an item long-click here.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class PlaylistGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PlaylistRecyclerTouchListener touchListener;
    final RecyclerView recyclerView;
    final PlaylistItemListener clickListener;

    PlaylistGestureListener(PlaylistRecyclerTouchListener touchListener, RecyclerView recyclerView, PlaylistItemListener clickListener) {
        this.touchListener = touchListener;
        this.recyclerView = recyclerView;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true makes the GestureDetector check in PlaylistRecyclerTouchListener pass on
        // tap-up.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && clickListener != null) {
            clickListener.onItemLongClick(child, recyclerView.getChildPosition(child));
        }
    }
}
