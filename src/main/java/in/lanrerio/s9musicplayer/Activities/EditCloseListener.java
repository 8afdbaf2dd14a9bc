/*
 * Click handler that closes the EditAct it was given by calling finish on it.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.view.View;

class EditCloseListener implements View.OnClickListener {

    final EditAct activity;

    EditCloseListener(EditAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
