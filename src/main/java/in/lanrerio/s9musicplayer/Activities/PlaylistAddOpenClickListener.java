/*
 * Opens the add-songs screen for the current playlist and passes on its "id" and "name" extras. It
 * then finishes the playlist screen.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class PlaylistAddOpenClickListener implements View.OnClickListener
{
    final PlaylistActivity activity;
    PlaylistAddOpenClickListener(PlaylistActivity ref) { activity = ref;}

    @Override
    public void onClick(View v){

        Intent i = new Intent(activity , PlaylistAddActivity.class);
        Bundle data = new Bundle();
        data.putLong("id",activity.getIntent().getExtras().getLong("id"));
        data.putString("name",activity.getIntent().getStringExtra("name"));
        i.putExtras(data);
        activity.startActivity(i);
        // Finishing takes the playlist screen off the back stack, so leaving the add screen does
        // not return to this instance.
        activity.finish();

    }
}
