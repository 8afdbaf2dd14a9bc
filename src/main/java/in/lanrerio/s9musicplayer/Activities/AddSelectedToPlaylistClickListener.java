/*
 * Starts a new PlaylistSongAdder task for the add-songs screen on each click. A fresh task is
 * needed because an AsyncTask can execute only once.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.view.View;

class AddSelectedToPlaylistClickListener implements View.OnClickListener
{
    final PlaylistAddActivity activity;

    AddSelectedToPlaylistClickListener(PlaylistAddActivity ref) { activity = ref;}

    @Override
    public void onClick(View v) {
        new PlaylistSongAdder(activity).execute();
            }
}
