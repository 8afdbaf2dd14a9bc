/*
 * Finishes the PlayGestActivity it was built with when the bound view is clicked.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.view.View;

class PlayGestCloseListener implements View.OnClickListener{
    final PlayGestActivity activity;

    PlayGestCloseListener(PlayGestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
