/*
 * Seeks playback only when the user lifts their finger from the seek bar, sending its final
 * progress to PlaybackControl.seekTo; progress changes during the drag are ignored.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.widget.SeekBar;

import in.lanrerio.s9musicplayer.Helper.PlaybackControl;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener{

    final NowPlayingFragment fragment;

    ProgressSeekListener(NowPlayingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        PlaybackControl.seekTo(fragment.getActivity(), seekBar.getProgress());
    }
}
