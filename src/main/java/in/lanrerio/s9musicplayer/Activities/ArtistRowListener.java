/*
 * Opens AlbumActivity for a tapped row, passing the album title, the artist and the id from the
 * activity's arrays at that position. Long presses do nothing.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

/**
 * Listener for the recycler view.
 */

final class ArtistRowListener implements OnItemActionListener {

    final ArtistActivity activity;

    ArtistRowListener (final ArtistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick (final View v, final int position) {

            // The position indexes three parallel arrays (albumTitles, albumArtists, songIds), so
            // all three must hold the same number of entries as the rows.
            final Intent intent = new Intent(activity, AlbumActivity.class);

            final Bundle bundle = new Bundle();
            Log.d("name",activity.albumTitles[position]);
            bundle.putString("name", activity.albumTitles[position]);
        // The album artist travels under "status", and AlbumLoadTask passes it to getAlbumSongs
        // together with "name".
        bundle.putString("status",activity.albumArtists[position]);
        bundle.putLong("id",activity.songIds[position]);

        intent.putExtras(bundle);

        activity.startActivity(intent);

    }

    /**
     * Long presses are deliberately ignored.
     */
    @Override
    public void onItemLongClick (final View v, final int position) {

    }
}
