/*
 * Switches the search screen to song mode. The song tab gets the opaque background and primary
 * text color, the album and artist tabs return to the plain style, and searchMode becomes 0.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.view.View;

import in.lanrerio.s9musicplayer.R;

class SearchSongsTabListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchSongsTabListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.songsLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rectangle_opaque));
        activity.songTab.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        activity.albumLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rectangle));
        activity.albumTab.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        activity.artistLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rectangle));
        activity.artistTab.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        activity.searchMode=0;
        // An existing query is rerun, trimmed, so the results match the new mode at once. With
        // empty text the list is left as it is.
        if(!activity.searchText.equals("")) {
            activity.filter(activity.searchText.trim());
        }
    }


}
