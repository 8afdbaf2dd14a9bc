/*
 * Maps each artist sort menu item to a MediaStore ORDER BY fragment under "order_art" in the
 * ArtistActivity.ORDER_KEY preferences. It commits the change and then calls loadArtistInfo. An
 * unknown item id changes nothing.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.PopupMenu;

import in.lanrerio.s9musicplayer.R;

/**
 * Listener for the popup menu.
 */

final class ArtistSortMenuListener implements PopupMenu.OnMenuItemClickListener {

    final ArtistSortListener parent;

    ArtistSortMenuListener (final ArtistSortListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onMenuItemClick (final MenuItem item) {
        // The editor is created on every click, but it is committed only in a matched case.
        final SharedPreferences.Editor sharedPreferences = parent.activity.getSharedPreferences(ArtistActivity.ORDER_KEY, parent.activity.MODE_PRIVATE).edit();
        switch (item.getItemId()) {

            // Set the artist sort order based on the item selection
            case R.id.a_z:
                // TITLE_KEY ascending gives A to Z; the Z to A case adds " DESC".
                sharedPreferences.putString("order_art", android.provider.MediaStore.Audio.AudioColumns.TITLE_KEY);
                sharedPreferences.commit();
                // Each case commits before it calls loadArtistInfo.
                parent.activity.loadArtistInfo();
                break;

            case R.id.album:
                // Sorts by album name, ascending.
                sharedPreferences.putString("order_art", android.provider.MediaStore.Audio.AudioColumns.ALBUM);
                sharedPreferences.commit();
                parent.activity.loadArtistInfo();
                break;

            case R.id.z_a:
                sharedPreferences.putString("order_art", android.provider.MediaStore.Audio.AudioColumns.TITLE_KEY + " DESC");
                sharedPreferences.commit();
                parent.activity.loadArtistInfo();
                break;

            case R.id.duration:
                // The duration and year cases are descending, so the longest song or newest year
                // comes first.
                sharedPreferences.putString("order_art", android.provider.MediaStore.Audio.AudioColumns.DURATION + " DESC");
                sharedPreferences.commit();
                parent.activity.loadArtistInfo();
                break;

            case R.id.year:
                sharedPreferences.putString("order_art", android.provider.MediaStore.Audio.AudioColumns.YEAR + " DESC");
                sharedPreferences.commit();
                parent.activity.loadArtistInfo();
                break;

            case R.id.filename:
                sharedPreferences.putString("order_art", android.provider.MediaStore.Audio.AudioColumns.DATA);
                sharedPreferences.commit();
                parent.activity.loadArtistInfo();
                break;

            case R.id.date:
                // DATE_ADDED DESC lists the most recently added songs first.
                sharedPreferences.putString("order_art", android.provider.MediaStore.Audio.AudioColumns.DATE_ADDED + " DESC");
                sharedPreferences.commit();
                parent.activity.loadArtistInfo();
                break;

            default:
                break;
        }
        // Returns false in every case, so the popup treats the click as not consumed.
        return false;
    }
}
