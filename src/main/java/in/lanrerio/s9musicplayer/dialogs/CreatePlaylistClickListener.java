/*
 * Save-button handler for CreatePlaylistDialog. It tries to create a playlist named by the text
 * field. On success it reloads the main playlists tab, shows a confirmation and closes the dialog.
 * On failure it shows an error and leaves the dialog open so the name can be edited.
 */
package in.lanrerio.s9musicplayer.dialogs;

import android.view.View;
import android.widget.Toast;

import in.lanrerio.s9musicplayer.Activities.MainActivity;

class CreatePlaylistClickListener implements View.OnClickListener
{
    final CreatePlaylistDialog dialog;

    CreatePlaylistClickListener(CreatePlaylistDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // -1 is what createPlaylist returns for an empty or duplicate name, or when it catches an
        // exception.
        if (CreatePlaylistDialog.createPlaylist(dialog.activity, dialog.nameInput.getText().toString()) != -1) {
            MainActivity.reloadPlaylistsTab();
            Toast.makeText(dialog.activity, "Playlist " + dialog.nameInput.getText().toString() + " created successfully",
                    Toast.LENGTH_LONG).show();
            dialog.dismiss();
        } else {
            Toast.makeText(dialog.activity, "Unable to create the playlist " + dialog.nameInput.getText().toString(),
                    Toast.LENGTH_LONG).show();
        }

    }
}
