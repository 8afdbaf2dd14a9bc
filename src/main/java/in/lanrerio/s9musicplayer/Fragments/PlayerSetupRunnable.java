/*
 * Copies the song service's media player into the fragment's static field and attaches it to the
 * visualizer; any exception, such as one from a null visualizer, is swallowed.
 */
package in.lanrerio.s9musicplayer.Fragments;

import in.lanrerio.s9musicplayer.Servicies.SongService;

class PlayerSetupRunnable implements Runnable{

    final PlayPauseClickListener owner;

    PlayerSetupRunnable(PlayPauseClickListener owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        try {
            NowPlayingFragment.mediaPlayer = SongService.getMediaPlayer();
            NowPlayingFragment.visualizer.setPlayer(NowPlayingFragment.mediaPlayer);
        } catch (Exception e) {

        }
    }
}
