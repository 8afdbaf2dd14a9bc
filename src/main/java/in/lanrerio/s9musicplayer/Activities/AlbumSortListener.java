/*
 * Opens the album sort popup, anchored to the activity's sort button. Item clicks are handled by
 * AlbumSortMenuListener, which reaches the activity through this listener.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.view.View;
import android.widget.PopupMenu;

import in.lanrerio.s9musicplayer.R;

/**
 * Click listener for the three dot menu button.
 */

final class AlbumSortListener implements View.OnClickListener {

    final AlbumActivity activity;

    AlbumSortListener (final AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick (final View v) {
        final PopupMenu sortMenu = new PopupMenu(activity, activity.sortByButton);
        // This listener is passed in so the menu listener can reach the activity through it.
        sortMenu.setOnMenuItemClickListener(new AlbumSortMenuListener(this));
        sortMenu.inflate(R.menu.menu_sort_by_album);
        sortMenu.show();
    }
}
