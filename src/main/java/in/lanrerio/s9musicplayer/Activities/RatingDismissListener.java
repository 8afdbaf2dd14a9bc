/*
 * Finishes the host MainActivity, not only the dialog, when the dismiss button is clicked.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.view.View;

class RatingDismissListener implements View.OnClickListener{
    final RatingDialog dialog;

    RatingDismissListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.host.finish();
    }
}
