package in.lanrerio.s9musicplayer.Library;

import android.support.v7.widget.RecyclerView;

/**
 * Stand-in for the swipe callback of the list gesture library: ItemTouchCallback reports a swiped
 * row with the swipe direction and the row's adapter position.
 */
public interface SwipeListener {

    void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
}
