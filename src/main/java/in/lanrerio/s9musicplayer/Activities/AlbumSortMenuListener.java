/*
 * Maps each album sort menu item to a MediaStore ORDER BY fragment and stores it under "order_alb"
 * in the AlbumActivity.ORDER_KEY preferences. It commits the change and then reloads the album
 * songs. An unrecognised item id leaves the stored order untouched and triggers no reload.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.PopupMenu;

import in.lanrerio.s9musicplayer.R;

/**
 * Menu item listener for popup menu.
 */

final class AlbumSortMenuListener implements PopupMenu.OnMenuItemClickListener {

    final AlbumSortListener parent;

    AlbumSortMenuListener (final AlbumSortListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onMenuItemClick (final MenuItem item) {
        // The editor is created for every click, but it is only committed in the matched cases.
        final SharedPreferences.Editor sharedPreferences = parent.activity.getSharedPreferences(AlbumActivity.ORDER_KEY, parent.activity.MODE_PRIVATE).edit();
        switch (item.getItemId()) {

            // Set sort order based on item
            case R.id.a_z:
                // A to Z uses TITLE_KEY ascending, while the Z to A case appends " DESC" to the
                // same column.
                sharedPreferences.putString("order_alb", android.provider.MediaStore.Audio.AudioColumns.TITLE_KEY);
                sharedPreferences.commit();
                // The commit happens before loadAlbumSongs is called in each case.
                parent.activity.loadAlbumSongs();
                break;

            case R.id.track_list:
                // This sorts by track number, and where two songs share a track number, by title
                // key.
                sharedPreferences.putString("order_alb", android.provider.MediaStore.Audio.AudioColumns.TRACK + ", " + android.provider.MediaStore.Audio.AudioColumns.TITLE_KEY);
                sharedPreferences.commit();
                parent.activity.loadAlbumSongs();
                break;

            case R.id.z_a:
                sharedPreferences.putString("order_alb", android.provider.MediaStore.Audio.AudioColumns.TITLE_KEY + " DESC");
                sharedPreferences.commit();
                parent.activity.loadAlbumSongs();
                break;

            case R.id.duration:
                // DESC puts the longest song first; the year case also sorts descending, so the
                // newest year comes first.
                sharedPreferences.putString("order_alb", android.provider.MediaStore.Audio.AudioColumns.DURATION + " DESC");
                sharedPreferences.commit();
                parent.activity.loadAlbumSongs();
                break;

            case R.id.year:
                sharedPreferences.putString("order_alb", android.provider.MediaStore.Audio.AudioColumns.YEAR + " DESC");
                sharedPreferences.commit();
                parent.activity.loadAlbumSongs();
                break;

            case R.id.filename:
                // Sorts by the DATA column, the stored file path, ascending.
                sharedPreferences.putString("order_alb", android.provider.MediaStore.Audio.AudioColumns.DATA);
                sharedPreferences.commit();
                parent.activity.loadAlbumSongs();
                break;

            default:
                break;
        }
        // Returning false tells the popup the click was not consumed, whichever branch ran.
        return false;
    }
}
