/*
 * Positions and velocities are randomised on each size change; every frame onDraw moves each dot,
 * wraps it into the view with wrap, links pairs closer than 80 dp with lines whose alpha falls
 * from 120 to 0, then schedules the next frame.
 */
package in.lanrerio.s9musicplayer.Library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Stand-in for the particles view of an outside view library: white dots drifting across the view,
 * joined by faint lines when close, animated while the view is shown.
 */
public class ParticlesView extends View {

    private static final int COUNT = 40;
    private static final long FRAME_MILLIS = 33;

    private final float[] x = new float[COUNT];
    private final float[] y = new float[COUNT];
    private final float[] dx = new float[COUNT];
    private final float[] dy = new float[COUNT];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private float density;

    public ParticlesView(Context context) {
        this(context, null);
    }

    public ParticlesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParticlesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = getResources().getDisplayMetrics().density;
        dotPaint.setColor(Color.WHITE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (int i = 0; i < COUNT; i++) {
            x[i] = random.nextFloat() * w;
            y[i] = random.nextFloat() * h;
            dx[i] = (random.nextFloat() - 0.5f) * density;
            dy[i] = (random.nextFloat() - 0.5f) * density;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float reach = 80 * density;
        for (int i = 0; i < COUNT; i++) {
            x[i] = wrap(x[i] + dx[i], getWidth());
            y[i] = wrap(y[i] + dy[i], getHeight());
        }
        for (int i = 0; i < COUNT; i++) {
            for (int j = i + 1; j < COUNT; j++) {
                float distance = (float) Math.hypot(x[i] - x[j], y[i] - y[j]);
                if (distance < reach) {
                    linePaint.setAlpha((int) (120 * (1 - distance / reach)));
                    canvas.drawLine(x[i], y[i], x[j], y[j], linePaint);
                }
            }
            canvas.drawCircle(x[i], y[i], 2 * density, dotPaint);
        }
        // A hidden or detached view is not drawn, so the animation stops with it.
        postInvalidateDelayed(FRAME_MILLIS);
    }

    private static float wrap(float value, int size) {
        return size <= 0 ? 0 : (value % size + size) % size;
    }
}
