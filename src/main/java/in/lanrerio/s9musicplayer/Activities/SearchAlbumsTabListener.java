/*
 * Switches the search screen to album mode. The album tab gets the opaque background and primary
 * text color, the song and artist tabs return to the plain style, and searchMode becomes 1.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.view.View;

import in.lanrerio.s9musicplayer.R;

class SearchAlbumsTabListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchAlbumsTabListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.songsLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rectangle));
        activity.songTab.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        activity.albumLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rectangle_opaque));
        activity.albumTab.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        activity.artistLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rectangle));
        activity.artistTab.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        activity.searchMode=1;

        // An existing query is rerun, trimmed, so the results match the new mode at once. With
        // empty text the list is left as it is.
        if(!activity.searchText.equals("")) {
            activity.filter(activity.searchText.trim());
        }
    }
}
