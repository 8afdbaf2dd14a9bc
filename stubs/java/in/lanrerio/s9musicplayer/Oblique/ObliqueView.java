package in.lanrerio.s9musicplayer.Oblique;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the slanted image view of an outside view library: an ImageView clipped to a
 * four-sided shape whose bottom edge slopes up to the right. shapePath is the clip and
 * outlinePath the outline that ObliqueOutlineProvider gives the view for its shadow.
 */
public class ObliqueView extends ImageView {

    private static final float SLANT = 0.15f;

    final Path shapePath = new Path();
    final Path outlinePath = new Path();

    public ObliqueView(Context context) {
        this(context, null);
    }

    public ObliqueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObliqueView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOutlineProvider(new ObliqueOutlineProvider(this));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        shapePath.reset();
        shapePath.moveTo(0, 0);
        shapePath.lineTo(w, 0);
        shapePath.lineTo(w, h * (1 - SLANT));
        shapePath.lineTo(0, h);
        shapePath.close();
        outlinePath.set(shapePath);
        invalidateOutline();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(shapePath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
