package in.lanrerio.s9musicplayer.Library;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the circular image view of an outside view library: the served
 * de.hdodenhof CircleImageView does the work (an ImageView drawn cropped to a circle).
 */
public class CircularImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
