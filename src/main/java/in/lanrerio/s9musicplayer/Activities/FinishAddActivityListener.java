/*
 * Closes the add-songs screen when the bound view is clicked and does nothing else.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.view.View;

class FinishAddActivityListener implements View.OnClickListener
{
    final PlaylistAddActivity activity;
    FinishAddActivityListener(PlaylistAddActivity ref) { activity = ref;}

    @Override
    public void onClick(View v) { activity.finish();}
}
