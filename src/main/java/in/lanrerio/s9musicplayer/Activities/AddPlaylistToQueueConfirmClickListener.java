/*
 * Opens a yes/no confirmation dialog when the bound view in the playlist screen is clicked. Yes
 * goes to AddPlaylistToQueueYesListener, No goes to the empty cancel listener, and a show listener
 * recolors both buttons.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.support.v7.app.AlertDialog;
import android.view.View;

import in.lanrerio.s9musicplayer.R;

class AddPlaylistToQueueConfirmClickListener implements View.OnClickListener
{
    final PlaylistActivity activity;
    AddPlaylistToQueueConfirmClickListener(PlaylistActivity ref) { activity = ref;}

    @Override
    public void onClick(View v) {
            AlertDialog al = new AlertDialog.Builder(activity).setIcon(R.drawable.alert).setTitle(activity.getString(R.string.alert))
                    .setMessage(activity.getString(R.string.do_you_want_to_add_to_playQalb))
                    .setNegativeButton(activity.getString(R.string.no),new AddPlaylistToQueueCancelListener(this)).setPositiveButton(activity.getString(R.string.yes), new AddPlaylistToQueueYesListener(this)).create();
            // getButton returns the buttons only after the dialog is shown, so the recoloring
            // waits for onShow.
            al.setOnShowListener(new AddPlaylistToQueueDialogShowListener(this,al));
            al.show();

    }
}
