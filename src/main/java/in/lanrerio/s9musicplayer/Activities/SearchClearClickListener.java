/*
 * Empties the search field when the clear control is tapped, by setting its text to an empty
 * string.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchClearClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.searchEdit.setText("");
    }
}
