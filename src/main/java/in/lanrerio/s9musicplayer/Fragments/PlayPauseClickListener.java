/*
 * Toggles playback from the play/pause button and keeps its icon in step: pausing shows the play
 * icon, and resuming or starting shows the pause icon. When the song service is not running, it
 * restores the saved queue index from the noti preferences, starts the service, and one second
 * later PlayerSetupRunnable hands the service's media player to the visualizer. Every tap ends by
 * asking MainActivity to refresh its controls, which requires the fragment's static context to be
 * a MainActivity.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import in.lanrerio.s9musicplayer.Activities.MainActivity;
import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlaybackControl;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.Servicies.SongService;

class PlayPauseClickListener implements View.OnClickListener {

    final NowPlayingFragment fragment;

    PlayPauseClickListener(NowPlayingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When paused, resume through the running service. When the service does not run, as
        // after a restart, nothing plays whatever isPaused says: restore the saved index and start
        // the service.
        boolean service_running = MusicUtils.isServiceRunning(SongService.class.getName(), NowPlayingFragment.context);
        if(PlayerState.isPaused || !service_running){
            if(service_running){
                PlaybackControl.play(fragment.getActivity());
                // updatePlayerViews runs only if PlaybackControl.play has already cleared isPaused
                // by the time it returns.
                if(!PlayerState.isPaused){
                    ((MainActivity)fragment.getActivity()).updatePlayerViews(false,false);
                }
                fragment.playPauseButton.setImageDrawable(NowPlayingFragment.context.getResources().getDrawable(R.drawable.pause_orange));
            }
            else{
                SharedPreferences store = fragment.getActivity().getSharedPreferences("noti", Context.MODE_PRIVATE);
                PlayerState.isPaused = false;
                PlayerState.currentPosition = store.getInt("sno", 0);
                SharedPreferences store23 = fragment.getActivity().getSharedPreferences("noti", Context.MODE_PRIVATE);
                SharedPreferences.Editor s = store23.edit();
                // Writes the saved status back unchanged; store and store23 read the same "noti"
                // preferences file.
                s.putInt("status",store.getInt("status", 0));
                s.commit();
                Intent mIntent = new Intent(fragment.getActivity(), SongService.class);
                fragment.getActivity().startService(mIntent);
                // The one-second delay lets the newly started service set up its player before the
                // runnable reads it; if the player is not ready, the runnable swallows the
                // resulting exception.
                new Handler().postDelayed(new PlayerSetupRunnable(this),1000);
                fragment.playPauseButton.setImageDrawable(NowPlayingFragment.context.getResources().getDrawable(R.drawable.pause_orange));
            }
        }
        else{
            PlaybackControl.pause(fragment.getActivity());
            fragment.playPauseButton.setImageDrawable(NowPlayingFragment.context.getResources().getDrawable(R.drawable.play_orange));
        }
        ((MainActivity) NowPlayingFragment.context).refreshControls();
    }
}
