/*
 * Opens the artist sort popup, anchored to the activity's sort button. Item clicks go to
 * ArtistSortMenuListener.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.view.View;
import android.widget.PopupMenu;

import in.lanrerio.s9musicplayer.R;

/**
 * Three dot menu button.
 */

final class ArtistSortListener implements View.OnClickListener {

    final ArtistActivity activity;

    ArtistSortListener (final ArtistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final PopupMenu sortMenu = new PopupMenu(activity, activity.sortByButton);
        // Passing this listener gives the menu listener access to the activity.
        sortMenu.setOnMenuItemClickListener(new ArtistSortMenuListener(this));
        sortMenu.inflate(R.menu.menu_sort_by_artist);
        sortMenu.show();
    }
}
