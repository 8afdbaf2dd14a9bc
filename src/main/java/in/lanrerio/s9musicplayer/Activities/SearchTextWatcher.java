/*
 * Filters the add-songs results as the search box changes. Non-empty text is stored, passed
 * trimmed to filterTracks, and the empty-state view is hidden. Empty text clears the results and
 * shows the empty-state view.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

class SearchTextWatcher implements TextWatcher
{
    final PlaylistAddActivity activity;

    SearchTextWatcher(PlaylistAddActivity ref) { activity = ref; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.d("NANSNSN",""+activity.searchEditText.getText().toString().length());
        // Reads the edit text rather than the s parameter. A query of only spaces counts as
        // non-empty here, so filterTracks receives an empty trimmed string.
        if (!activity.searchEditText.getText().toString().equals(""))
        {
            // searchText keeps the untrimmed text, which the tab listeners trim and reuse when
            // switching tabs.
            activity.searchText = activity.searchEditText.getText().toString();
            activity.filterTracks(activity.searchEditText.getText().toString().trim());
            activity.emptyLayout.setVisibility(View.GONE);
        }
        else {
            // Reset to empty so that a later tab switch filters with an empty query.
            activity.searchText="";
            activity.resultsAdapter.clearSongs();
            activity.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s){}
}
