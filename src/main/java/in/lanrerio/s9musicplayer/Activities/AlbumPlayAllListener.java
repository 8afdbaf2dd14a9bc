/*
 * Collects the ids of every song in the shared album song list and opens the add-to-playlist
 * dialog with them.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.view.View;

class AlbumPlayAllListener implements View.OnClickListener {
    final AlbumActivity activity;

    AlbumPlayAllListener(AlbumActivity albumActivity) {
       activity = albumActivity;
    }

    @Override
    public void onClick(View v) {
        // The array is sized from the same list the loop walks, so each id has a slot, and an
        // empty list gives an empty array.
        long songIds[] = new long[in.lanrerio.s9musicplayer.Helper.PlayerState.albumSongs.size()];

        int i = 0;
        for (in.lanrerio.s9musicplayer.Helper.Song song : in.lanrerio.s9musicplayer.Helper.PlayerState.albumSongs) {
            songIds[i] = song.getId();
            i++;
        }
        new in.lanrerio.s9musicplayer.dialogs.AddToPlaylistDialog(activity, songIds).show();
    }
}
