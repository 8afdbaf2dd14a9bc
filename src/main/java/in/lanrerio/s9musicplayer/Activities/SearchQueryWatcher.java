/*
 * Reacts to every edit of the search box. An empty box hides the clear icon and the results
 * container and empties the adapter. Any other text shows both, stores the untrimmed text in
 * searchText and filters with the trimmed text.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchQueryWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchQueryWatcher(SearchActivity activity){
        this.activity=activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The box is read directly rather than through s. Whitespace-only text is not empty here,
        // so "   " shows the results and calls filter("").
        if (activity.searchEdit.getText().toString().equals("")) {
            activity.cancelEditIcon.setVisibility(View.GONE);
            activity.fragmentContainer.setVisibility(View.GONE);
            activity.adapter.clearSongs();
        } else {
            activity.cancelEditIcon.setVisibility(View.VISIBLE);
            activity.fragmentContainer.setVisibility(View.VISIBLE);
            activity.searchText=activity.searchEdit.getText().toString();
            activity.filter(activity.searchEdit.getText().toString().trim());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
