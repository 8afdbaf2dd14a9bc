/*
 * Each tap moves the stored repeat mode one step along the cycle on, one, off, and back to on. The
 * new mode is saved in the "repeat" preferences and the matching icon is shown.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import in.lanrerio.s9musicplayer.R;

class RepeatClickListener implements View.OnClickListener {

    final NowPlayingFragment fragment;

    RepeatClickListener(NowPlayingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences store = fragment.getActivity().getSharedPreferences("repeat", Context.MODE_PRIVATE);
        // Any value other than "on" or "one", including a missing key read as "off", moves to
        // "on"; for example, off becomes on, on becomes one, and one becomes off.
        if (store.getString("repeat", "off").equals("on")) {
            SharedPreferences store2 = fragment.getActivity().getSharedPreferences("repeat", Context.MODE_PRIVATE);
            SharedPreferences.Editor set = store2.edit();
            set.putString("repeat","one");
            fragment.repeatButton.setImageDrawable(fragment.getResources().getDrawable(R.drawable.repeat_one));
            // commit writes synchronously, so the next skip through NextClickListener reads the
            // new mode.
            set.commit();
        } else if(store.getString("repeat","off").equals("one")){
            SharedPreferences store2 = fragment.getActivity().getSharedPreferences("repeat", Context.MODE_PRIVATE);
            SharedPreferences.Editor set = store2.edit();
            set.putString("repeat", "off");
            set.commit();
            fragment.repeatButton.setImageDrawable(fragment.getResources().getDrawable(R.drawable.repeat_off));
        }
        else {
            SharedPreferences store2 = fragment.getActivity().getSharedPreferences("repeat", Context.MODE_PRIVATE);
            SharedPreferences.Editor set = store2.edit();
            set.putString("repeat","on");
            set.commit();
            fragment.repeatButton.setImageDrawable(fragment.getResources().getDrawable(R.drawable.repeat_on));
        }
    }
}
