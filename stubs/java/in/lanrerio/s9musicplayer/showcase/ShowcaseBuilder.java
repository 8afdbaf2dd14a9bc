/*
 * The setters only store values, and the inner ShowcaseView reads them from its builder when it is
 * built after the delay, so setters called after show() but before that moment still take effect.
 * show() checks the kept id before posting, so an id already shown is skipped at once, with no
 * delay. Once attached, the overlay starts the optional fade-in and a ring animator that sweeps
 * the arc clockwise from the top. Each layout maps the target's window position into the overlay
 * and puts the texts below or above the ring. Every touch is consumed, but only an ACTION_UP with
 * dismissOnTouch set dismisses, and only once; the id is written before the fade-out and the
 * listener is called after it.
 */
package in.lanrerio.s9musicplayer.showcase;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.lanrerio.s9musicplayer.showcase.listener.ShowcaseListener;

/**
 * Stand-in for the tutorial overlay library that the app carried in its own package (no registry
 * serves it). show() lays an overlay over the activity's window: the mask colour dims everything
 * but a circle around the target view, a ring in the target colour is drawn around it, and the
 * title and the content text stand beside it. A touch dismisses the overlay; its id is then kept
 * in SharedPreferences and the listener is told the id. An id already kept is never shown again:
 * show() then does nothing and the listener is not called.
 */
public class ShowcaseBuilder {

    static final String SHOWN_IDS = "showcase_shown";

    private final Activity activity;
    private long delay;
    private boolean dismissOnTouch;
    private boolean fadeIn;
    private long fadeDuration;
    private int titleTextColor;
    private int titleTextSize;
    private CharSequence titleText;
    private int contentTextColor;
    private int contentTextSize;
    private CharSequence contentText;
    private int maskColor;
    private View target;
    private long animationDuration;
    private int targetColor;
    private boolean showTitle;
    private boolean showContent;
    private boolean targetTouchable;
    private String showcaseId;
    private ShowcaseListener listener;

    public ShowcaseBuilder(Activity activity) {
        this.activity = activity;
    }

    /** Time before the overlay appears, in milliseconds. */
    public ShowcaseBuilder setDelay(long delay) {
        this.delay = delay;
        return this;
    }

    public ShowcaseBuilder setDismissOnTouch(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
        return this;
    }

    /** Whether the overlay fades in; it always fades out over the fade duration. */
    public ShowcaseBuilder setFadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
        return this;
    }

    public ShowcaseBuilder setFadeDuration(long fadeDuration) {
        this.fadeDuration = fadeDuration;
        return this;
    }

    public ShowcaseBuilder setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
        return this;
    }

    /** Size in sp. */
    public ShowcaseBuilder setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
        return this;
    }

    public ShowcaseBuilder setTitleText(CharSequence titleText) {
        this.titleText = titleText;
        return this;
    }

    public ShowcaseBuilder setContentTextColor(int contentTextColor) {
        this.contentTextColor = contentTextColor;
        return this;
    }

    /** Size in sp. */
    public ShowcaseBuilder setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
        return this;
    }

    public ShowcaseBuilder setContentText(CharSequence contentText) {
        this.contentText = contentText;
        return this;
    }

    public ShowcaseBuilder setMaskColor(int maskColor) {
        this.maskColor = maskColor;
        return this;
    }

    public ShowcaseBuilder setTarget(View target) {
        this.target = target;
        return this;
    }

    /** Time the ring takes to close around the target, in milliseconds. */
    public ShowcaseBuilder setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
        return this;
    }

    public ShowcaseBuilder setTargetColor(int targetColor) {
        this.targetColor = targetColor;
        return this;
    }

    public ShowcaseBuilder setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    public ShowcaseBuilder setShowContent(boolean showContent) {
        this.showContent = showContent;
        return this;
    }

    /** Whether a touch on the target also clicks the target view. */
    public ShowcaseBuilder setTargetTouchable(boolean targetTouchable) {
        this.targetTouchable = targetTouchable;
        return this;
    }

    public ShowcaseBuilder setShowcaseId(String showcaseId) {
        this.showcaseId = showcaseId;
        return this;
    }

    public ShowcaseBuilder setListener(ShowcaseListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        final SharedPreferences shownIds = activity.getSharedPreferences(SHOWN_IDS, Context.MODE_PRIVATE);
        if (shownIds.getBoolean(showcaseId, false)) {
            return;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.postDelayed(new Runnable() {
            @Override
            public void run() {
                decor.addView(new ShowcaseView(shownIds), new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }, delay);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    /** The overlay itself: mask with a hole, ring, texts, dismissed by a touch. */
    private final class ShowcaseView extends FrameLayout {

        private final SharedPreferences shownIds;
        private final LinearLayout texts;
        private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect targetRect = new Rect();
        private final RectF ring = new RectF();
        private float ringProgress;
        private boolean dismissed;

        ShowcaseView(SharedPreferences shownIds) {
            super(activity);
            this.shownIds = shownIds;
            setWillNotDraw(false);
            maskPaint.setColor(maskColor);
            ringPaint.setColor(targetColor);
            ringPaint.setStyle(Paint.Style.STROKE);
            ringPaint.setStrokeWidth(dp(2));
            texts = new LinearLayout(activity);
            texts.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) dp(16);
            texts.setPadding(padding, padding, padding, padding);
            if (showTitle) {
                texts.addView(text(titleText, titleTextColor, titleTextSize));
            }
            if (showContent) {
                texts.addView(text(contentText, contentTextColor, contentTextSize));
            }
            addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        private TextView text(CharSequence text, int color, int size) {
            TextView view = new TextView(activity);
            view.setText(text);
            view.setTextColor(color);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            return view;
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            if (fadeIn) {
                setAlpha(0f);
                animate().alpha(1f).setDuration(fadeDuration);
            }
            ValueAnimator ringAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(animationDuration);
            ringAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ringProgress = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            ringAnimator.start();
        }

        /** The target's bounds in this view's coordinates and the ring around them. */
        private void locateTarget() {
            int[] own = new int[2];
            int[] at = new int[2];
            getLocationInWindow(own);
            target.getLocationInWindow(at);
            targetRect.set(at[0] - own[0], at[1] - own[1],
                    at[0] - own[0] + target.getWidth(), at[1] - own[1] + target.getHeight());
            float radius = Math.max(target.getWidth(), target.getHeight()) / 2f + dp(8);
            ring.set(targetRect.exactCenterX() - radius, targetRect.exactCenterY() - radius,
                    targetRect.exactCenterX() + radius, targetRect.exactCenterY() + radius);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            locateTarget();
            // The texts go below the ring when the target is in the upper half, else above it.
            int height = texts.getMeasuredHeight();
            int textTop = ring.centerY() < (bottom - top) / 2f ? (int) ring.bottom : (int) ring.top - height;
            texts.layout(0, textTop, texts.getMeasuredWidth(), textTop + height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path mask = new Path();
            mask.setFillType(Path.FillType.EVEN_ODD);
            mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            mask.addOval(ring, Path.Direction.CW);
            canvas.drawPath(mask, maskPaint);
            canvas.drawArc(ring, -90f, 360f * ringProgress, false, ringPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && dismissOnTouch && !dismissed) {
                if (targetTouchable && targetRect.contains((int) event.getX(), (int) event.getY())) {
                    target.performClick();
                }
                dismiss();
            }
            return true;
        }

        private void dismiss() {
            dismissed = true;
            shownIds.edit().putBoolean(showcaseId, true).apply();
            animate().alpha(0f).setDuration(fadeDuration).withEndAction(new Runnable() {
                @Override
                public void run() {
                    ((ViewGroup) getParent()).removeView(ShowcaseView.this);
                    if (listener != null) {
                        listener.onResult(showcaseId);
                    }
                }
            });
        }
    }
}
