/*
 * Builds a small, blurred copy of the album art, or of the default blurback drawable when there is
 * no art, in the background. It then shows the result in the blur view with a slow fade in.
 * blurredArt and sourceArt are fields of the activity that this task writes.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AnimationUtils;

import in.lanrerio.s9musicplayer.R;

/**
 * AsyncTask which scales down the artwork and blurs it for the background.
 */

final class BlurBackgroundTask extends AsyncTask<Void, Void, Void> {

    final ShowcaseActivty activity;

    BlurBackgroundTask (final ShowcaseActivty activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(final Void... params) {
        // The static albumArt is used when present; otherwise the bundled blurback resource is
        // decoded.
        if (ShowcaseActivty.albumArt != null) {

            activity.blurredArt = ShowcaseActivty.albumArt;
        } else {
            activity.blurredArt = BitmapFactory.decodeResource(activity.getResources(), R.drawable.blurback);
        }

        // The longer side of the scaled bitmap is fixed at 75 px, and the shorter side follows the
        // aspect ratio.
        final int pc = 75;

        int ww;
        int hh;

        final float ratio = (float) activity.blurredArt.getWidth() / (float) activity.blurredArt.getHeight();

        // For example, 300x200 gives a ratio of 1.5, so the result is 75x50. 200x400 gives a ratio
        // of 0.5, so hh is 75 and ww is 37, because the cast truncates 37.5.
        if (ratio > 1) {

            ww = pc;
            hh = (int)((float)ww / ratio);

        }  else {

            hh = pc;
            ww = (int)((float)hh * ratio);

        }

        // The last argument, true, turns on bitmap filtering when scaling down.
        activity.sourceArt = Bitmap.createScaledBitmap(activity.blurredArt, ww, hh, true);

        // The blur runs on the small bitmap, and its result replaces sourceArt.
        activity.sourceArt = activity.blurBitmap(activity.sourceArt);

        return null;
    }

    @Override
    protected void onPostExecute(final Void result) {
        super.onPostExecute(result);

        // onPostExecute runs on the UI thread, so the view can be updated here.
        activity.blurView.setVisibility(View.VISIBLE);

        activity.blurView.setImageBitmap(activity.sourceArt);

        activity.blurView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in_slow));

    }
}
