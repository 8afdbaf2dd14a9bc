package in.lanrerio.s9musicplayer.Library;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the vertical view pager of an outside view library: a ViewPager whose pages are
 * laid over each other and slide up and down, swiped with vertical drags.
 */
public class VerticalViewPager extends ViewPager implements ViewPager.PageTransformer {

    public VerticalViewPager(Context context) {
        super(context);
        setPageTransformer(true, this);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, this);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void transformPage(View page, float position) {
        // Cancels the horizontal slide and moves the page vertically by as much.
        page.setAlpha(position <= -1 || position >= 1 ? 0f : 1f);
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(position * page.getHeight());
    }

    /**
     * Maps a vertical drag onto the horizontal axis that ViewPager pages along.
     */
    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        event.setLocation((event.getY() / height) * width, (event.getX() / width) * height);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        swapXY(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(swapXY(event));
    }
}
