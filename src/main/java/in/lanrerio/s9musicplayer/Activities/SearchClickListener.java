/*
 * Logs a Search analytics event, then opens the search screen. Any exception from logging is
 * swallowed, so the screen still opens.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class SearchClickListener implements View.OnClickListener{
    final MainActivity activity;

    SearchClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try{
            Bundle bundle = new Bundle();
            bundle.putLong("value",1);
            MainActivity.firebaseAnalytics.logEvent("Search",bundle);
        }catch (Exception e){}
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }
}
