/*
 * Closes the search screen by finishing SearchActivity when its close control is tapped.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.view.View;

class SearchCloseClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchCloseClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
