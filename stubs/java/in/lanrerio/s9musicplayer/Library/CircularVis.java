package in.lanrerio.s9musicplayer.Library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the circular audio visualizer of an outside view library: bars standing out of a
 * circle, their lengths taken from the waveform that android.media.audiofx.Visualizer captures
 * from the player's audio session. release and getVisualizer are safe with no player attached.
 */
public class CircularVis extends View implements Visualizer.OnDataCaptureListener {

    private Visualizer visualizer;
    byte[] waveform;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularVis(Context context) {
        this(context, null);
    }

    public CircularVis(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularVis(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * Listens to the player's audio session, after letting go of the one listened to before.
     */
    public void setPlayer(MediaPlayer player) {
        release();
        if (player == null) {
            return;
        }
        visualizer = new Visualizer(player.getAudioSessionId());
        visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
        visualizer.setDataCaptureListener(this, Visualizer.getMaxCaptureRate() / 2, true, false);
        visualizer.setEnabled(true);
    }

    public Visualizer getVisualizer() {
        return visualizer;
    }

    public void release() {
        if (visualizer != null) {
            visualizer.release();
            visualizer = null;
        }
        waveform = null;
        postInvalidate();
    }

    @Override
    public void onWaveFormDataCapture(Visualizer visualizer, byte[] data, int samplingRate) {
        waveform = data;
        postInvalidate();
    }

    @Override
    public void onFftDataCapture(Visualizer visualizer, byte[] data, int samplingRate) {
    }

    /**
     * The level of sample i, 0 for silence and 1 for full scale.
     */
    float level(byte[] data, int i) {
        return Math.abs((data[i] & 0xff) - 128) / 128f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        byte[] data = waveform;
        if (data == null || data.length == 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.75f;
        int bars = Math.min(120, data.length);
        for (int i = 0; i < bars; i++) {
            double angle = 2 * Math.PI * i / bars;
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            float length = radius / 3 * level(data, i * data.length / bars);
            canvas.drawLine(cx + radius * cos, cy + radius * sin,
                    cx + (radius + length) * cos, cy + (radius + length) * sin, paint);
        }
    }
}
