/*
 * Width and height are swapped for measuring and sizing, the canvas turns -90 degrees to draw, and
 * a touch sets progress from its height above the bottom padding as a share of the track.
 */
package in.lanrerio.s9musicplayer.Library;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * Stand-in for the vertical seek bar of an outside view library: a SeekBar measured, drawn and
 * dragged upright, with its maximum at the top.
 */
public class VerticalSeekbar extends SeekBar {

    public VerticalSeekbar(Context context) {
        super(context);
    }

    public VerticalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // The drawables are laid out for the rotated size, so they are placed again.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(true);
                float fromBottom = getHeight() - getPaddingBottom() - event.getY();
                float track = getHeight() - getPaddingTop() - getPaddingBottom();
                float fraction = Math.max(0f, Math.min(1f, fromBottom / track));
                setProgress(Math.round(fraction * getMax()));
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return true;
    }
}
