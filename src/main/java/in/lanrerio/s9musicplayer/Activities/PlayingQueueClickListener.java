/*
 * Logs a PlayingQ analytics event and opens the main activity's queue side drawer. A logging
 * failure is swallowed, so the drawer still opens.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

class PlayingQueueClickListener implements View.OnClickListener{
    final MainActivity activity;

    PlayingQueueClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try{
            Bundle bundle = new Bundle();
            bundle.putLong("value",1);
            MainActivity.firebaseAnalytics.logEvent("PlayingQ",bundle);
        }catch (Exception e){}
        activity.drawerLayout.openDrawer(activity.queueSide);
    }
}
