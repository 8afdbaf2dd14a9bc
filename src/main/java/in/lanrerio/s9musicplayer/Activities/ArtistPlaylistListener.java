package in.lanrerio.s9musicplayer.Activities;

import android.view.View;

import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.dialogs.AddToPlaylistDialog;

/**
 * Listener for the playlist button, adds the artist's songs to a playlist.
 */

final class ArtistPlaylistListener implements View.OnClickListener {

    final ArtistActivity activity;

    ArtistPlaylistListener (final ArtistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick (final View v) {

        // Populate a list of songs for the play list dialog
        final long[] songs = new long[PlayerState.artistSongs.size()];

        // Ids are copied in list order, and the array is sized from the same list. An artist with
        // no songs gives an empty array.
        int i = 0;

        for (final Song s : PlayerState.artistSongs) {

            songs[i] = s.getId();

            i++;
        }

        // Show the add to playlist dialog
        new AddToPlaylistDialog(activity, songs).show();
    }
}
