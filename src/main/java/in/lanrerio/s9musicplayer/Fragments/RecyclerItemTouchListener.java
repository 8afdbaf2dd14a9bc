/*
 * Turns touches on a RecyclerView into item clicks and long clicks. Each intercepted event over a
 * row goes to a GestureDetector driven by GestureEventListener. A tap reported there fires
 * onItemClick here, while long presses are sent from GestureEventListener. Because
 * onInterceptTouchEvent always returns false, scrolling and the rows' own touch handling continue
 * normally.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
    private RecyclerTouchListener listener;
    private GestureDetector gestureDetector;

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    public RecyclerItemTouchListener(Context context, final RecyclerView recyclerView, RecyclerTouchListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureEventListener(this,recyclerView,listener));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(),e.getY());
        // The order of the checks matters: the detector is fed only for events over a row with a
        // listener set, so touches in empty space never reach it.
        if(child!=null && listener!=null && gestureDetector.onTouchEvent(e)){
            listener.onItemClick(child, rv.getChildPosition(child));
        }
        // Never claiming the stream means RecyclerView does not route events to onTouchEvent.
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
