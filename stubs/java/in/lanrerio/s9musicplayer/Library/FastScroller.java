package in.lanrerio.s9musicplayer.Library;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the fast scroller of an outside list library: a handle in a narrow strip beside a
 * list that follows the list's scroll position and, dragged, scrolls the list to the same
 * proportion. With a SectionIndexer the handle shows the section title while it is dragged. The
 * list's adapter and layout manager are read at each event, as they are set and swapped after
 * setRecyclerView.
 */
public class FastScroller extends FrameLayout {

    private final TextView handle;
    private RecyclerView recyclerView;
    private SectionIndexer sectionIndexer;

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        handle = new TextView(context);
        handle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        handle.setTextColor(Color.WHITE);
        handle.setBackgroundColor(Color.GRAY);
        handle.setGravity(Gravity.CENTER);
        handle.setSingleLine(true);
        addView(handle, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * getResources().getDisplayMetrics().density)));
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (!handle.isSelected()) {
                    followList();
                }
            }
        });
    }

    public void setSectionIndexer(SectionIndexer sectionIndexer) {
        this.sectionIndexer = sectionIndexer;
    }

    /**
     * Places the handle at the list's scroll proportion, and hides it when the list does not scroll.
     */
    private void followList() {
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        handle.setVisibility(range > 0 ? VISIBLE : INVISIBLE);
        if (range > 0) {
            placeHandle((float) recyclerView.computeVerticalScrollOffset() / range);
        }
    }

    private void placeHandle(float proportion) {
        float top = proportion * (getHeight() - handle.getHeight());
        handle.setY(top);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            if (recyclerView == null) {
                return false;
            }
            handle.setSelected(true);
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (!handle.isSelected()) {
            return false;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            handle.setSelected(false);
            handle.setText(null);
            return true;
        }
        float proportion = Math.max(0f, Math.min(1f, (event.getY() - handle.getHeight() / 2f) / (getHeight() - handle.getHeight())));
        placeHandle(proportion);
        scrollListTo(proportion);
        return true;
    }

    private void scrollListTo(float proportion) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count == 0) {
            return;
        }
        int position = Math.min(count - 1, (int) (proportion * count));
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
        String title = null;
        if (sectionIndexer != null) {
            try {
                title = sectionIndexer.getSectionTitle(position);
            } catch (RuntimeException e) {
                // An empty name has no first letter to show.
            }
        }
        handle.setText(title);
    }
}
