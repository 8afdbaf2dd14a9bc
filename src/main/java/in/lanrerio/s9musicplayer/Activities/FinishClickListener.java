/*
 * Closes the playlist screen when the bound view is clicked, with no other work.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.view.View;

class FinishClickListener implements View.OnClickListener
{
    final PlaylistActivity activity;
    FinishClickListener(PlaylistActivity ref) { activity = ref;}

    @Override
    public void onClick(View v) { activity.finish();}
}
