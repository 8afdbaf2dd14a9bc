/*
 * Switches the search screen to artist mode. The artist tab gets the opaque background and primary
 * text color, the song and album tabs return to the plain style, and searchMode becomes 2.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.view.View;

import in.lanrerio.s9musicplayer.R;

class SearchArtistsTabListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchArtistsTabListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.songsLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rectangle));
        activity.songTab.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        activity.albumLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rectangle));
        activity.albumTab.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        activity.artistLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rectangle_opaque));
        activity.artistTab.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        activity.searchMode=2;
        // An existing query is rerun, trimmed, so the results match the new mode at once. With
        // empty text the list is left as it is.
        if(!activity.searchText.equals("")) {
            activity.filter(activity.searchText.trim());
        }
    }
}
