/*
 * Saves a switch's checked state as the boolean "status" in the PlayerState.prefsName preferences.
 * commit writes synchronously, so the value is stored by the time onCheckedChanged returns. The
 * two branches differ only in the value they write.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import in.lanrerio.s9musicplayer.Helper.PlayerState;

class GestureSwitchListener implements CompoundButton.OnCheckedChangeListener {
     final FragmentDrawer drawer;

     GestureSwitchListener(FragmentDrawer drawer) {
        super();
        this.drawer = drawer;
    }

    public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        if (isChecked) {
            // getActivity must be non-null here; the listener is only meaningful while the drawer
            // is attached.
            SharedPreferences.Editor editor = drawer.getActivity().getSharedPreferences(PlayerState.prefsName, Context.MODE_PRIVATE).edit();
            editor.putBoolean("status", true);
            editor.commit();
        } else {
            SharedPreferences.Editor editor = drawer.getActivity().getSharedPreferences(PlayerState.prefsName, Context.MODE_PRIVATE).edit();
            editor.putBoolean("status", false);
            editor.commit();
        }
    }
}
