/*
 * Turns media-button key events and the app's own gesture-player broadcast actions into playback
 * commands. onReceive first loads the stored player status from the "noti" preferences. It then
 * routes by action: media keys go through a key-code switch, while the custom actions map straight
 * to PlaybackControl calls or start GestureService or MainActivity. The headset hook key is
 * handled apart: key-down times kept in static fields decide single versus double click, a
 * DelayedClickTask is posted 500 ms later, and a long hold seen on key-up jumps to the previous
 * song. Play-type keys start SongService instead of sending a command when isServiceRunning finds
 * it not running.
 */
package in.lanrerio.s9musicplayer.Helper;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import in.lanrerio.s9musicplayer.Activities.MainActivity;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.Servicies.GestureService;
import in.lanrerio.s9musicplayer.Servicies.SongService;

public class NotificationBroadcast extends BroadcastReceiver {


    /**
     * Wall-clock times of the two most recent headset-hook key-downs; being static, they are
     * shared by every instance of this receiver in the process, while clickCount below belongs to
     * one instance.
     */
    static long previousClickTime = 0;
    static long releaseTime = 0;
    static long lastClickTime = System.currentTimeMillis();
    int clickCount = 0;


    /**
     * Compares fully qualified class names against the running-service list; Integer.MAX_VALUE
     * puts no cap on how many entries are scanned. Returns false when nothing matches, including
     * on an empty list.
     */
    private boolean isServiceRunning(Class<?> serviceClass,Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    int playerStatus = 0;
    @Override
    public void onReceive(final Context context, Intent intent) {
        // playerStatus is reloaded on each broadcast, defaulting to 0 when unset, and is handed to
        // every next and previous call below.
        SharedPreferences sharedPreferencesq = context.getSharedPreferences("noti", Context.MODE_PRIVATE);
        playerStatus = sharedPreferencesq.getInt("status",0);

        // The intent must carry an action, since equals is called on it; a null action throws
        // NullPointerException here and in each branch below.
        if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {

            // The key event is used at once, so a media-button intent without EXTRA_KEY_EVENT
            // fails with NullPointerException on the next line.
            KeyEvent event = (KeyEvent)intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            int action = event.getAction();
            // A press is a key-down and a key-up: the headset hook reads both, the other keys act
            // on the key-down alone.
            if (action != KeyEvent.ACTION_DOWN && event.getKeyCode() != KeyEvent.KEYCODE_HEADSETHOOK) {
                return;
            }

            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_HEADSETHOOK : {

                    // The hold time is measured in the uptime clock, the
                    // same base as getDownTime(), so no wall-clock value may be mixed into it.
                    if (action == KeyEvent.ACTION_UP) {
                        releaseTime = System.currentTimeMillis();
                        Log.d("DIFF", "" + (SystemClock.uptimeMillis() - event.getDownTime()));
                        // a long single press goes to the previous song and starts playing it
                        if (clickCount != 2 && SystemClock.uptimeMillis() - event.getDownTime() > 300) {
                            PlaybackControl.previous(context, playerStatus);
                            PlaybackControl.play(context);
                            break;
                        }
                    }
                    // Each press records its time and then schedules
                    // the task once the 500 ms window has closed.
                    if (action == KeyEvent.ACTION_DOWN) {
                        Log.d("popo", "opop");
                        // The old last time shifts into previousClickTime before the new one is
                        // taken, so the pair holds the latest two presses.
                        previousClickTime = lastClickTime;
                        lastClickTime = System.currentTimeMillis();
                        Handler handler = new Handler();
                        // A fresh Handler and task are made for each key-down, so two quick
                        // presses post two tasks; the task is given this receiver instance and the
                        // context.
                        DelayedClickTask clickTask = new DelayedClickTask(this, context);
                        // two presses within 500 ms count as a double click
                        if (lastClickTime - previousClickTime < 500) {
                            clickCount = 2;
                        } else {
                            clickCount = 1;
                        }
                        handler.postDelayed(clickTask, 500);
                    }

                    break;
                }
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:{

                    // When SongService is not running, the press only starts the service and sends
                    // no play or pause command.
                    if (isServiceRunning(SongService.class,context)){
                        if(PlayerState.isPaused){
                            PlaybackControl.play(context);
                        }
                        else{
                            PlaybackControl.pause(context);
                        }
                    }
                    else{
                        context.startService(new Intent(context, SongService.class));
                    }

                    break;
                }
                case KeyEvent.KEYCODE_MEDIA_STOP:{
                    // The stop key pauses what plays and leaves paused music paused.
                    if(!PlayerState.isPaused){
                        PlaybackControl.pause(context);
                    }
                    break;
                }
                case KeyEvent.KEYCODE_MEDIA_NEXT:{


                    SharedPreferences sharedPreferencesSh = context.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
                    // Shuffle defaults to false when unset.
                    boolean sh = sharedPreferencesSh.getBoolean("shuffle",false);
                    String repeat = "";

                    SharedPreferences sharedPreferencesRep = context.getSharedPreferences("repeat", Context.MODE_PRIVATE);
                    // All three branches store the same value, so repeat ends as the stored
                    // string, or "off" when unset; a stored "one", for example, is passed on as
                    // "one".
                    if(sharedPreferencesRep.getString("repeat","off").equals("on")){
                        repeat = sharedPreferencesRep.getString("repeat","off");

                    }
                    else if(sharedPreferencesRep.getString("repeat","off").equals("one")){
                        repeat = sharedPreferencesRep.getString("repeat","off");
                    }
                    else{
                        repeat = sharedPreferencesRep.getString("repeat","off");
                    }

                    PlaybackControl.next(context,playerStatus,sh,repeat);
                    break;
                }
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:{

                    PlaybackControl.previous(context,playerStatus);

                    break;
                }
                case KeyEvent.KEYCODE_MEDIA_PLAY:{
                    Log.d("popo", "opop");
                    if (isServiceRunning(SongService.class,context)){
                        PlaybackControl.play(context);
                    }
                    else{
                        context.startService(new Intent(context, SongService.class));
                    }
                    break;
                }
                // Unlike play, pause is sent without checking whether SongService is running.
                case KeyEvent.KEYCODE_MEDIA_PAUSE:{
                    Log.d("popo", "opop");
                    PlaybackControl.pause(context);
                    break;
                }
            }


        }
        else if(intent.getAction().equals("in.lanrerio.gestureplayer.play")){
            PlaybackControl.play(context);
        }
        else if(intent.getAction().equals("in.lanrerio.gestureplayer.open")){
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver's context,
            // which is not an activity; the close-dialogs broadcast then dismisses open system
            // dialogs.
            Intent open = new Intent(context, MainActivity.class);
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(open);
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
        else if(intent.getAction().equals("in.lanrerio.gestureplayer.pause")){
            PlaybackControl.pause(context);
        }
        else if(intent.getAction().equals("in.lanrerio.gestureplayer.gesture")){
            // Any exception from the close-dialogs broadcast is swallowed, so the service start
            // below still runs.
            try{
                context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

            }
            catch (Exception e){

            }
            // From API 23, drawing over other apps needs a runtime grant. With it, GestureService
            // starts; without it, a toast shows and the overlay-permission settings page for this
            // package opens in a new task. Older versions start the service directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (Settings.canDrawOverlays(context)) {
                    Intent intent1 = new Intent(context, GestureService.class);
                    context.startService(intent1);
                }
                else{
                    Toast.makeText(context,R.string.please_provide_permission, Toast.LENGTH_LONG).show();
                    context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));


                }

            }
            else{
                Intent intent1 = new Intent(context, GestureService.class);
                context.startService(intent1);
            }

        }
        else if(intent.getAction().equals("in.lanrerio.gestureplayer.next")){
            // Same shuffle and repeat lookup as the media next key, so both paths pass identical
            // settings to PlaybackControl.next.
            SharedPreferences sharedPreferencesSh = context.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
            boolean sh = sharedPreferencesSh.getBoolean("shuffle",false);
            String repeat = "";

            SharedPreferences sharedPreferencesRep = context.getSharedPreferences("repeat", Context.MODE_PRIVATE);
            if(sharedPreferencesRep.getString("repeat","off").equals("on")){
                repeat = sharedPreferencesRep.getString("repeat","off");

            }
            else if(sharedPreferencesRep.getString("repeat","off").equals("one")){
                repeat = sharedPreferencesRep.getString("repeat","off");
            }
            else{
                repeat = sharedPreferencesRep.getString("repeat","off");
            }

            PlaybackControl.next(context,playerStatus,sh,repeat);
        }
        else if(intent.getAction().equals("in.lanrerio.gestureplayer.delete")){
            if(!PlayerState.isPaused){
                SharedPreferences sharedPreferences = context.getSharedPreferences("end",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("end",true);
                // commit() writes synchronously, so "end" is stored before stop runs. Both
                // branches do the same thing whatever isPaused is.
                editor.commit();
                PlaybackControl.stop(context);

            }
            else{
                SharedPreferences sharedPreferences = context.getSharedPreferences("end",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("end",true);
                editor.commit();
                PlaybackControl.stop(context);
            }
        }
        else if(intent.getAction().equals("in.lanrerio.gestureplayer.previous")){
            // Uses the playerStatus read at the top of onReceive, as the media previous key does.
            PlaybackControl.previous(context,playerStatus);
        }





    }

    /**
     * Returns the runtime class's fully qualified name, here
     * in.lanrerio.s9musicplayer.Helper.NotificationBroadcast, or a subclass's name when called on
     * a subclass.
     */
    public String getReceiverName(){
        return this.getClass().getName();
    }
}
