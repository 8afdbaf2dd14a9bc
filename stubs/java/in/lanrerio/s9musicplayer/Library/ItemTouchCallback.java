package in.lanrerio.s9musicplayer.Library;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Stand-in for the swipe callback of the list gesture library: an ItemTouchHelper callback that
 * hands each swiped row, with its adapter position, to a SwipeListener. Dragging is left to
 * DragReorderHandler.
 */
public class ItemTouchCallback extends ItemTouchHelper.SimpleCallback {

    private final SwipeListener listener;

    public ItemTouchCallback(int dragDirs, int swipeDirs, SwipeListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }
}
