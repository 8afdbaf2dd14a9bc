package in.lanrerio.s9musicplayer.Library;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the drag-to-reorder helper of an outside list library. A row is picked up only by
 * its handle (the child with the id given to setHandleId), follows the finger as a floating copy
 * drawn over the list, scrolls the list near its top and bottom edges, and on release reports one
 * move to the ItemMoveListener: the row's old position and the position of the row it was dropped
 * on, which is where it stands once it is removed and inserted again. It is registered as the
 * list's item decoration, touch listener and scroll listener.
 */
public class DragReorderHandler extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {

    private static final float EDGE = 0.1f;

    private int handleId;
    private ItemMoveListener listener;
    private RecyclerView recyclerView;
    private Bitmap floating;
    private final Paint floatingPaint = new Paint();
    private int fromPosition = RecyclerView.NO_POSITION;
    private float touchY;
    private float grabOffset;
    private int rowLeft;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            // The floating row stays under the finger while rows pass below it.
            view.invalidate();
        }
    };

    public DragReorderHandler() {
        floatingPaint.setAlpha(200);
    }

    public void setHandleId(int handleId) {
        this.handleId = handleId;
    }

    public void setOnItemMovedListener(ItemMoveListener listener) {
        this.listener = listener;
    }

    public RecyclerView.OnScrollListener getScrollListener() {
        return scrollListener;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return fromPosition != RecyclerView.NO_POSITION;
        }
        View row = rv.findChildViewUnder(event.getX(), event.getY());
        View handle = row == null ? null : row.findViewById(handleId);
        if (handle == null || handle.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect bounds = new Rect();
        handle.getDrawingRect(bounds);
        rv.offsetDescendantRectToMyCoords(handle, bounds);
        if (!bounds.contains((int) event.getX(), (int) event.getY())) {
            return false;
        }
        fromPosition = rv.getChildAdapterPosition(row);
        if (fromPosition == RecyclerView.NO_POSITION) {
            return false;
        }
        recyclerView = rv;
        touchY = event.getY();
        grabOffset = event.getY() - row.getTop();
        rowLeft = row.getLeft();
        if (row.getWidth() > 0 && row.getHeight() > 0) {
            floating = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
            row.draw(new Canvas(floating));
        }
        rv.getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent event) {
        if (fromPosition == RecyclerView.NO_POSITION) {
            return;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                touchY = event.getY();
                int edge = (int) (rv.getHeight() * EDGE);
                if (touchY < edge) {
                    rv.scrollBy(0, -edge / 4);
                } else if (touchY > rv.getHeight() - edge) {
                    rv.scrollBy(0, edge / 4);
                }
                rv.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touchY = event.getY();
                int from = fromPosition;
                int to = dropPosition(rv);
                endDrag(rv);
                if (to != RecyclerView.NO_POSITION && to != from && listener != null) {
                    listener.onMove(from, to);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag(rv);
                break;
        }
    }

    /**
     * The position of the row under the middle of the floating row, or the first or last row shown
     * when it is above or below them.
     */
    private int dropPosition(RecyclerView rv) {
        if (rv.getChildCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        float height = floating != null ? floating.getHeight() : 0;
        float middle = touchY - grabOffset + height / 2;
        View target = rv.findChildViewUnder(rv.getWidth() / 2f, middle);
        if (target == null) {
            View first = rv.getChildAt(0);
            target = middle < first.getTop() ? first : rv.getChildAt(rv.getChildCount() - 1);
        }
        return rv.getChildAdapterPosition(target);
    }

    private void endDrag(RecyclerView rv) {
        fromPosition = RecyclerView.NO_POSITION;
        floating = null;
        rv.invalidate();
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (parent == recyclerView && floating != null && fromPosition != RecyclerView.NO_POSITION) {
            canvas.drawBitmap(floating, rowLeft, touchY - grabOffset, floatingPaint);
        }
    }
}
