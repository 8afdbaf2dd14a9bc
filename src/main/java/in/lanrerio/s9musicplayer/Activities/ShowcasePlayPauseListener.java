/*
 * Toggles playback according to the shared paused flag: play when paused, pause otherwise.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.view.View;

import in.lanrerio.s9musicplayer.Helper.PlaybackControl;
import in.lanrerio.s9musicplayer.Helper.PlayerState;

/**
 * Click listener for the play pause button.
 */

final class ShowcasePlayPauseListener implements View.OnClickListener {

    final ShowcaseActivty activity;

    ShowcasePlayPauseListener (final ShowcaseActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {

        // PlayerState.isPaused alone decides which call is made.
        if (PlayerState.isPaused) {

            PlaybackControl.play(activity);
        }  else {

            PlaybackControl.pause(activity);
        }
    }
}
