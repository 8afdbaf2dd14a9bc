/*
 * Click handler bound to the go-to-playlist control; it keeps a fragment reference but does
 * nothing when clicked.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.view.View;

    class NoOpClickListener implements View.OnClickListener {
        final NowPlayingFragment nowPlayingFragment;
        NoOpClickListener(NowPlayingFragment nowPlayingFragment) {
            this.nowPlayingFragment = nowPlayingFragment;
        }

        @Override
        public void onClick(View v) {
            //Noop
        }
    }
