/*
 * Starts EqualizerActivity from the fragment's host activity on click, with no extras;
 * getActivity() is not checked, so the click relies on the fragment being attached.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.content.Intent;
import android.view.View;

import in.lanrerio.s9musicplayer.Activities.EqualizerActivity;

class EqualizerClickListener implements View.OnClickListener {
        final NowPlayingFragment nowPlayingFragment;
        EqualizerClickListener(NowPlayingFragment nowPlayingFragment) {
            this.nowPlayingFragment = nowPlayingFragment;
        }

        @Override
        public void onClick(View v) {
            Intent in = new Intent(nowPlayingFragment.getActivity(), EqualizerActivity.class);
            nowPlayingFragment.getActivity().startActivity(in);
        }
    }
