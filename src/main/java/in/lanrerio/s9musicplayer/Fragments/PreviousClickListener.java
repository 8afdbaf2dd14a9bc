/*
 * Every click overwrites the fragment's shared playMode field before PlaybackControl.playPrevious
 * runs with the fragment's activity.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import in.lanrerio.s9musicplayer.Helper.PlaybackControl;
import in.lanrerio.s9musicplayer.Helper.PlayerState;

/**
 * Steps to the previous song while playing, using mode 11 when shuffle is on, else the stored
 * status mode.
 */
class PreviousClickListener implements View.OnClickListener {

    final NowPlayingFragment fragment;
    /**
     * The stored "status" mode is read from this on each click, so a mode saved after construction
     * is still used.
     */
    final SharedPreferences noti;

    PreviousClickListener(NowPlayingFragment fragment,SharedPreferences noti ){
        this.fragment = fragment;
        this.noti = noti;
    }

    @Override
    public void onClick(View v) {
        // Clicks while paused are ignored and leave playMode unchanged.
        if(!PlayerState.isPaused){
            SharedPreferences shuffle = fragment.getActivity().getSharedPreferences("shuffle", Context.MODE_PRIVATE);
            if(shuffle.getBoolean("shuffle", false)){
                fragment.playMode = 11;
            }
            else {
                // With no stored status the mode is 0.
                fragment.playMode = noti.getInt("status", 0);
            }
            PlaybackControl.playPrevious(fragment.getActivity(), fragment.playMode);
        }
    }
}
