/*
 * When run, asks the fragment to update its play button.
 */
package in.lanrerio.s9musicplayer.Fragments;

class RefreshTask implements Runnable{

    final NowPlayingFragment fragment;

    RefreshTask(NowPlayingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.updatePlayButton();
    }
}
