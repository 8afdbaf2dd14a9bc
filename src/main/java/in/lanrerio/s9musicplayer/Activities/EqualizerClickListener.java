/*
 * Logs an Equalizer analytics event, then opens the equalizer screen. Any exception from logging
 * is swallowed, so the screen still opens.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class EqualizerClickListener implements View.OnClickListener{
    final MainActivity activity;

    EqualizerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try{
            Bundle bundle = new Bundle();
            bundle.putLong("value",1);
            MainActivity.firebaseAnalytics.logEvent("Equalizer",bundle);
        }catch (Exception e){}
        activity.startActivity(new Intent(activity, EqualizerActivity.class));
    }
}
