package in.lanrerio.s9musicplayer.Library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Stand-in for the "now playing" bars of an outside view library: a few bars that jump to random
 * heights while the view is shown. It gets no audio, only a colour.
 */
public class Music_Visualizer extends View {

    private static final int BARS = 4;
    private static final long FRAME_MILLIS = 150;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();

    public Music_Visualizer(Context context) {
        super(context);
    }

    public Music_Visualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Music_Visualizer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = (float) getWidth() / BARS;
        for (int i = 0; i < BARS; i++) {
            float top = getHeight() * (0.1f + 0.8f * random.nextFloat());
            canvas.drawRect(i * slot + slot * 0.15f, top, (i + 1) * slot - slot * 0.15f, getHeight(), paint);
        }
        // A hidden or detached view is not drawn, so the bars stop moving with it.
        postInvalidateDelayed(FRAME_MILLIS);
    }
}
