/*
 * Strokes a closed outline through up to 180 evenly spread waveform samples, each point lying
 * between 0.5 and 0.75 of the smaller half-side from the centre.
 */
package in.lanrerio.s9musicplayer.Library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * Stand-in for the full-screen audio visualizer of an outside view library: CircularVis's player
 * handling, drawn as one closed outline around the centre that swells with the waveform.
 */
public class CircularVisCustom extends CircularVis {

    private final Path outline = new Path();

    public CircularVisCustom(Context context) {
        super(context);
    }

    public CircularVisCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularVisCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        byte[] data = waveform;
        if (data == null || data.length == 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.5f;
        int points = Math.min(180, data.length);
        outline.reset();
        for (int i = 0; i < points; i++) {
            double angle = 2 * Math.PI * i / points;
            float r = radius * (1 + 0.5f * level(data, i * data.length / points));
            float px = cx + r * (float) Math.cos(angle);
            float py = cy + r * (float) Math.sin(angle);
            if (i == 0) {
                outline.moveTo(px, py);
            } else {
                outline.lineTo(px, py);
            }
        }
        outline.close();
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(outline, paint);
    }
}
