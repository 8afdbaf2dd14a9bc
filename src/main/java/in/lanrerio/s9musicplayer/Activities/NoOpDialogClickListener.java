/*
 * Button listener whose click does nothing, so the button only closes the dialog as AlertDialog
 * buttons do by default.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final ArtistAddPromptListener promptListener;

    NoOpDialogClickListener(ArtistAddPromptListener promptListener) {
        this.promptListener = promptListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
