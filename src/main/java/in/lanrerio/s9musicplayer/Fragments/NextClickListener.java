/*
 * Skips to the next track unless playback is paused. The play mode is 11 when the "shuffle"
 * preference is set, and otherwise the "status" value from the noti preferences. It also reads the
 * stored repeat mode and passes the mode, the shuffle flag and the repeat mode to
 * PlaybackControl.playNext.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import in.lanrerio.s9musicplayer.Helper.PlaybackControl;
import in.lanrerio.s9musicplayer.Helper.PlayerState;

class NextClickListener implements View.OnClickListener {

    final NowPlayingFragment fragment;
    final SharedPreferences noti;

    NextClickListener(NowPlayingFragment fragment,SharedPreferences noti ){
        this.fragment = fragment;
        this.noti = noti;
    }

    @Override
    public void onClick(View v) {
        if(!PlayerState.isPaused){
            boolean isShuffleOn = false;
            SharedPreferences shuffle = fragment.getActivity().getSharedPreferences("shuffle", Context.MODE_PRIVATE);
            if(shuffle.getBoolean("shuffle", false)){
                // 11 is the same mode that the shuffle button loads with.
                fragment.playMode = 11;
                isShuffleOn = true;
            }
            else {
                fragment.playMode = noti.getInt("status",0);
            }
            SharedPreferences repeat = fragment.getActivity().getSharedPreferences("repeat", Context.MODE_PRIVATE);
            // All three branches assign the same stored string, so repeatMode is simply the saved
            // value, or "off" when nothing is saved; for example, a saved "one" reaches playNext
            // as "one".
            String repeatMode = "off";
            if(repeat.getString("repeat","off").equals("on")){
                repeatMode = repeat.getString("repeat","off");
            }
            else if(repeat.getString("repeat","off").equals("one")){
                repeatMode = repeat.getString("repeat","off");
            }
            else{
                repeatMode = repeat.getString("repeat","off");
            }

            PlaybackControl.playNext(fragment.getActivity().getApplicationContext(), fragment.playMode, isShuffleOn, repeatMode);
        }
    }
}
