/*
 * Listens for the player's update broadcast. When the action matches, it loads the song given by
 * the "ii" extra into ShowcaseActivty. SearchResultClickHandler sends this action with "ii" set to
 * 0.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShowcaseUpdateReceiver extends BroadcastReceiver {
    final ShowcaseActivty activity;

    ShowcaseUpdateReceiver(ShowcaseActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(" in.lanrerio.s9musicplayer.UPDATE")) {
            activity.loadSong(intent.getExtras().getInt("ii"));
        }

    }
}
