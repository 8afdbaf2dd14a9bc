/*
 * Shows a yes/no alert dialog over the album screen when the bound view is clicked, using the
 * message and labels from resources. The no and yes buttons hand off to their own listeners, each
 * given this object so it can reach the album activity.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.support.v7.app.AlertDialog;
import android.view.View;

import in.lanrerio.s9musicplayer.R;

class AddToQueueClickListener implements View.OnClickListener{
    final AlbumActivity activity;

    AddToQueueClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setIcon(R.drawable.alert).setTitle(activity.getString(R.string.alert))
                .setMessage(activity.getString(R.string.do_you_want_to_add_to_playQalb))
                .setNegativeButton(activity.getString(R.string.no), new AddToQueueCancelListener(this))
                .setPositiveButton(activity.getString(R.string.yes), new AddToQueueYesListener(this)).create();
        // The show listener is attached before show() so it fires when the dialog first appears.
        dialog.setOnShowListener(new AddToQueueDialogShowListener(this,dialog));
        dialog.show();
    }
}
