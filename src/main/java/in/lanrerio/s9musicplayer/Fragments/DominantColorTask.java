/*
 * Averages the red, green and blue channels of the fragment's album bitmap on a background thread,
 * then hands the resulting opaque colour to the shared visualizer on the main thread. albumBitmap
 * must be set before this task runs.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.graphics.Color;
import android.os.AsyncTask;

import in.lanrerio.s9musicplayer.Library.BitmapBlurrer;

class DominantColorTask extends AsyncTask<Void,Void,Void>{

    final NowPlayingFragment fragment;
    private int color;

    DominantColorTask(NowPlayingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return computeDominantColor(voids);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        applyColor(aVoid);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected Void computeDominantColor(Void ... voids){

        try {
            new BitmapBlurrer().blur(fragment.albumBitmap);
            // The sums are longs because a 4000x4000 bitmap can add up to about 4.08 billion per
            // channel, which is past the range of int.
            long red = 0;
            long green = 0;
            long blue = 0;
            long pixels = 0;

            for (int y = 0; y < fragment.albumBitmap.getHeight(); y++) {
                for (int x = 0; x < fragment.albumBitmap.getWidth(); x++) {
                    int pixel = fragment.albumBitmap.getPixel(x, y);
                    pixels++;
                    red += Color.red(pixel);
                    green += Color.green(pixel);
                    blue += Color.blue(pixel);
                }
            }
            // Integer division, so channel sums of 301, 0 and 0 over 2 pixels give red 150. A
            // zero-sized bitmap leaves pixels at 0 and throws ArithmeticException, which is caught
            // below, and color keeps its default 0.
            red = red / pixels;
            blue = blue / pixels;
            green = green / pixels;
            color = Color.rgb((int) red, (int) green, (int) blue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void applyColor(Void v){
        // Calls AsyncTask's onPostExecute directly, so it does not recurse into applyColor.
        super.onPostExecute(v);
        NowPlayingFragment.visualizer.setColor(this.color);
    }
}
