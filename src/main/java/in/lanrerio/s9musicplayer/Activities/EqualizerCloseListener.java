/*
 * Click handler that closes the EqualizerActivity it was given by calling finish on it.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.view.View;

class EqualizerCloseListener implements View.OnClickListener {

    final EqualizerActivity activity;

    EqualizerCloseListener(EqualizerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
