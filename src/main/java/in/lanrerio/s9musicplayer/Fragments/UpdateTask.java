package in.lanrerio.s9musicplayer.Fragments;

/**
 * When run, asks the fragment to update its play button.
 */
class UpdateTask implements Runnable{

    final NowPlayingFragment fragment;

    UpdateTask(NowPlayingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.updatePlayButton();
    }
}
