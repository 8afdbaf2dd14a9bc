/*
 * Refreshes the now-playing position display about once a second: while SongService is running it
 * takes SongService.getPlaybackProgress(), shows the first two values as formatted times and the
 * third as seek bar progress, then reposts the fragment's progressUpdater on the fragment's
 * handler. onCreateView starts the loop and onDetach removes it.
 */
package in.lanrerio.s9musicplayer.Fragments;

import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Servicies.SongService;

class ProgressUpdater implements Runnable {
        final NowPlayingFragment nowPlayingFragment;
        ProgressUpdater(NowPlayingFragment nowPlayingFragment) {
            this.nowPlayingFragment = nowPlayingFragment;
        }

        @Override
        public void run() {
            try {
                if (MusicUtils.isServiceRunning(SongService.class.getName(), nowPlayingFragment.getActivity())) {
                    int playerTime[] = SongService.getPlaybackProgress();
                    if (nowPlayingFragment.seekBar != null) {
                        nowPlayingFragment.currentTimeView.setText(MusicUtils.formatTime(playerTime[0]));
                        nowPlayingFragment.totalTimeView.setText(MusicUtils.formatTime(playerTime[1]));
                        nowPlayingFragment.seekBar.setProgress(playerTime[2]);
                    }
                }
                // The repost runs whether or not the service is running, so the loop keeps polling
                // until it is removed.
                nowPlayingFragment.handler.postDelayed(nowPlayingFragment.progressUpdater, 1000);
            }
            catch (Exception ignored){

            }
        }
    }
