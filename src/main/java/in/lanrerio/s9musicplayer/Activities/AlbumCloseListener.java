/*
 * Click handler that closes the AlbumActivity it was given by calling finish on it.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.view.View;

class AlbumCloseListener implements View.OnClickListener {

    final AlbumActivity activity;

    AlbumCloseListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
