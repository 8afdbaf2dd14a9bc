package in.lanrerio.s9musicplayer.Activities;

import android.view.View;

import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlaybackControl;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.Servicies.SongService;

/**
 * The album screen's play/pause button, as PlayPauseClickListener is the artist screen's: resumes
 * a paused player when the service runs, else pauses, and shows the icon of the new state.
 */
class AlbumPlayClickListener implements View.OnClickListener {
    final AlbumActivity activity;

    AlbumPlayClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PlayerState.isPaused) {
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
