/*
 * Receives UPDATE_POSITION broadcasts and refreshes the main activity's queue drawer or
 * now-playing view. The integer extra "ii" picks which work is done.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import in.lanrerio.s9musicplayer.Helper.Song;

class PositionUpdateReceiver extends BroadcastReceiver{
    final MainActivity activity;

    PositionUpdateReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("in.lanrerio.s9musicplayer.UPDATE_POSITION")) {
            try {
                // With ii 1 only the current row is refreshed. With ii 3 the queue is rebuilt from
                // the JSON in "list". With ii 100 a Song is decoded from the "media" JSON and
                // shown.
                if (intent.getExtras().getInt("ii") == 1) {
                    activity.queueDrawer.refreshCurrentRow();
                }
                else if(intent.getExtras().getInt("ii") == 3){
                    activity.queueDrawer.loadQueueFromJson(intent.getExtras().getString("list"));
                }
                else if(intent.getExtras().getInt("ii") == 100){
                    Song media = new com.google.gson.Gson().fromJson(intent.getExtras().getString("media"),Song.class);
                    activity.showSong(media);
                }
                else{
                    // Any other value reloads the whole queue. The play status saved in the "noti"
                    // preferences picks folders or songs, and reading it also updates the shared
                    // static playStatus.
                    MainActivity.playStatus = activity.getSharedPreferences("noti", Context.MODE_PRIVATE).getInt("status", 0);
                    if (MainActivity.playStatus == 6)
                        activity.queueDrawer.loadFolderQueue();
                    else activity.queueDrawer.loadQueueFromState();
                }
            } catch (Exception e) {
                // Missing extras or bad JSON throw inside the try and are only logged.
                e.printStackTrace();
            }
        }
    }
}
