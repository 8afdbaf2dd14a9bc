/*
 * On tap, logs a "Playlist_Create" analytics event with value 2 and then opens the create-playlist
 * dialog on the fragment's activity.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.os.Bundle;
import android.view.View;

import in.lanrerio.s9musicplayer.Activities.MainActivity;
import in.lanrerio.s9musicplayer.dialogs.CreatePlaylistDialog;

class CreatePlaylistClickListener implements View.OnClickListener {

    final PlaylistsFragment fragment;

    CreatePlaylistClickListener(PlaylistsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A failure while logging is caught here, so the dialog still opens.
        try {
            Bundle params = new Bundle();
            params.putLong("value", 2);
            MainActivity.firebaseAnalytics.logEvent("Playlist_Create", params);
        } catch (Exception e) {

        }
        CreatePlaylistDialog createPlaylistDialog = new CreatePlaylistDialog(fragment.getActivity());
        createPlaylistDialog.show();
    }
}
