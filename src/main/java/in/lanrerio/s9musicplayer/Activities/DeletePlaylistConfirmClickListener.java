/*
 * Asks for confirmation before deleting the playlist shown by PlaylistActivity. Yes goes to
 * DeletePlaylistYesListener, which does the deletion, and No goes to an empty listener.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.support.v7.app.AlertDialog;
import android.view.View;

import in.lanrerio.s9musicplayer.R;

class DeletePlaylistConfirmClickListener implements View.OnClickListener
{
    final PlaylistActivity activity;
    DeletePlaylistConfirmClickListener(PlaylistActivity ref) { activity = ref;}

    @Override
    public void onClick(View v) {
            // The message takes the playlist name from the activity intent's "name" extra, so the
            // screen must have been started with extras.
            AlertDialog al = new AlertDialog.Builder(activity).setIcon(R.drawable.alert).setTitle(activity.getString(R.string.alert))
                    .setMessage("Do you really want to delete playlist "+ activity.getIntent().getExtras().getString("name"))
                    .setNegativeButton(activity.getString(R.string.no),new DeletePlaylistCancelListener(this)).setPositiveButton(activity.getString(R.string.yes), new DeletePlaylistYesListener(this)).create();
            // Button colors are set in onShow because the buttons can be reached only after
            // show().
            al.setOnShowListener(new DeletePlaylistDialogShowListener(this,al));
            al.show();

    }
}
