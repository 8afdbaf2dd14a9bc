/*
 * Toggles playback from the artist screen using PlayerState.isPaused and keeps the play/pause
 * button icon in step with it.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.view.View;

import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlaybackControl;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.Servicies.SongService;

class PlayPauseClickListener implements View.OnClickListener {
    final ArtistActivity activity;

    PlayPauseClickListener(ArtistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PlayerState.isPaused) {
            // Resume happens only when SongService is already running; otherwise the click does
            // nothing and the icon stays as it is.
            if (MusicUtils.isServiceRunning(SongService.class.getName(), activity)) {
                PlaybackControl.resume(activity);
                activity.playPauseButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.pause_primary));
            }
        } else {
            PlaybackControl.pause(activity);
            activity.playPauseButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.play_primary));

        }


    }
}
