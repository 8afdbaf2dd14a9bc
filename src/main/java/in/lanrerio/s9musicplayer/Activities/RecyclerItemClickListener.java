/*
 * Turns raw RecyclerView touches into item click and long-click callbacks. Each intercepted event
 * that lands on a child goes through a GestureDetector wired to GestureTapListener. Taps are
 * reported from here, and long presses from GestureTapListener.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private OnItemActionListener listener;


    public RecyclerItemClickListener(Context context, RecyclerView recyclerView, OnItemActionListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureTapListener(this, recyclerView, listener));
    }


    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }


        @Override
        public boolean onInterceptTouchEvent (RecyclerView rv, MotionEvent e){
            View childView = rv.findChildViewUnder(e.getX(), e.getY());

            // The && order means the detector is only fed events that land on a child. A click
            // fires only when the detector returns true, which GestureTapListener causes on a
            // tap-up.
            if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener.onItemClick(childView, rv.getChildPosition(childView));
            }
            // Returning false never claims the gesture, so scrolling and the children's own
            // handling carry on, and onTouchEvent is not called.
            return false;
        }

        @Override
        public void onTouchEvent (RecyclerView rv, MotionEvent e){
        }


}
