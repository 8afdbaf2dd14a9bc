/*
 * Reacts to update broadcasts by refreshing the main activity's UI and its now-playing fragment.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class UpdateReceiver extends BroadcastReceiver{
    final MainActivity activity;

    UpdateReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(" in.lanrerio.s9musicplayer.UPDATE")) {
            Log.d("WORKING", "HERE");
            try {
                // A "change" extra refreshes the UI and the play button. Otherwise the fragment
                // reloads the song for the mode in "ii", which is skipped when no fragment exists.
                if (intent.hasExtra("change")) {
                    activity.refreshUi();
                    MainActivity.playerFragment.updatePlayButton();
                } else {
                    if (MainActivity.playerFragment != null) {
                        MainActivity.playerFragment.loadSongForMode(intent.getExtras().getInt("ii"));
                        activity.refreshUi();
                    }
                }
            } catch (Exception e) {
                // Any exception is only logged, so a failed update leaves the screen as it was.
                e.printStackTrace();
            }
        }
    }
}
