/*
 * Finishes the host MainActivity, not only the dialog, when the not-now button is clicked.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.view.View;

class RatingNotNowListener implements View.OnClickListener{
    final RatingDialog dialog;

    RatingNotNowListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.host.finish();
    }
}
