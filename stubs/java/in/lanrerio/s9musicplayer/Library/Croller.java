/*
 * Maps progress onto an arc that starts at 120 degrees in canvas angles, which run clockwise with
 * y pointing down. So 0 sits at the lower left and max at 60 degrees, the lower right. Touches are
 * turned back into that angle.
 */
package in.lanrerio.s9musicplayer.Library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the rotary knob of an outside view library: a dial turned by dragging around its
 * centre over a 300 degree sweep that opens at the bottom. Every progress change, also one set in
 * code, goes to the ValueChangeListener. The range comes from android:max (100 if absent) and
 * android:progress in the layout, or from setMax.
 */
public class Croller extends View {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final float START_ANGLE = 120f;
    private static final float SWEEP_ANGLE = 300f;

    private int max = 100;
    private int progress;
    private ValueChangeListener listener;
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    public Croller(Context context) {
        this(context, null);
    }

    public Croller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Croller(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            max = attrs.getAttributeIntValue(ANDROID_NS, "max", max);
            progress = attrs.getAttributeIntValue(ANDROID_NS, "progress", 0);
        }
        float stroke = 6 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.DKGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(Color.WHITE);
    }

    public void setMax(int max) {
        this.max = max;
        if (progress > max) {
            setProgress(max);
        }
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int value) {
        progress = Math.max(0, Math.min(max, value));
        invalidate();
        if (listener != null) {
            listener.onValueChanged(progress);
        }
    }

    public void setOnProgressChangedListener(ValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = backPaint.getStrokeWidth();
        arcBounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE, false, backPaint);
        float sweep = max > 0 ? SWEEP_ANGLE * progress / max : 0;
        canvas.drawArc(arcBounds, START_ANGLE, sweep, false, progressPaint);
        // The pointer: a line from the centre towards the current angle.
        double angle = Math.toRadians(START_ANGLE + sweep);
        float radius = Math.min(arcBounds.width(), arcBounds.height()) / 2 - inset;
        float cx = arcBounds.centerX();
        float cy = arcBounds.centerY();
        canvas.drawLine(cx + radius * 0.5f * (float) Math.cos(angle), cy + radius * 0.5f * (float) Math.sin(angle),
                cx + radius * (float) Math.cos(angle), cy + radius * (float) Math.sin(angle), progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP);
            double degrees = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
            // Angle past the arc's start, from 0 to 360. A touch straight right of centre gives (0
            // - 120 + 720) % 360 = 240, so with max 100 the value is round(100 * 240 / 300) = 80.
            float fromStart = (float) ((degrees - START_ANGLE + 720) % 360);
            if (fromStart > SWEEP_ANGLE) {
                // In the gap at the bottom: the nearer end of the sweep.
                fromStart = fromStart > SWEEP_ANGLE + (360 - SWEEP_ANGLE) / 2 ? 0 : SWEEP_ANGLE;
            }
            int value = Math.round(max * fromStart / SWEEP_ANGLE);
            if (value != progress) {
                setProgress(value);
            }
        }
        return true;
    }
}
