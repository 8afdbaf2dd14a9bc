/*
 * Toggles playback from the PlayGestActivity's button and swaps the button icon to match the new
 * state.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.view.View;

import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlaybackControl;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.Servicies.SongService;

class PlayPauseListener implements View.OnClickListener{
    final PlayGestActivity activity;

    PlayPauseListener(PlayGestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // While paused, playback resumes only if the song service is running. Otherwise the click
        // does nothing and the icon stays unchanged.
        if (PlayerState.isPaused) {// if we are not playing
            if (MusicUtils.isServiceRunning(SongService.class.getName(), activity)) {//Check if service is running
                PlaybackControl.play(activity);
                activity.playPauseButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.pause_primary));
            }
        } else {
            // While playing, pause is sent without checking the service, and the icon switches to
            // the play image.
            PlaybackControl.pause(activity);
            activity.playPauseButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.play_primary));
        }
    }
}
