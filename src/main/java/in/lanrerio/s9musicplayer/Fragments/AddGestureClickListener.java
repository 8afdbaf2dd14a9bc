/*
 * Starts the gesture-adding screen (GestureAddActivity) when the bound view is clicked, launched
 * from the given GestureFragment's hosting activity.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.content.Intent;
import android.view.View;

import in.lanrerio.s9musicplayer.Activities.GestureAddActivity;

class AddGestureClickListener implements View.OnClickListener {
    final GestureFragment fragment;

    AddGestureClickListener(GestureFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), GestureAddActivity.class);
        fragment.startActivity(intent);
    }
}
