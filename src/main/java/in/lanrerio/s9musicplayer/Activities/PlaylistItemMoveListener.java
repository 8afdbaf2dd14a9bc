/*
 * Handles a drag move in the playlist screen. It vibrates briefly and moves the song within the
 * adapter. It then applies the same move to the MediaStore playlist given by the "id" extra and
 * reloads the tracks.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.Context;
import android.os.Vibrator;
import android.provider.MediaStore;

import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.Library.ItemMoveListener;

class PlaylistItemMoveListener implements ItemMoveListener
{
    final PlaylistActivity activity;
    PlaylistItemMoveListener(PlaylistActivity ref) { activity = ref;}

    @Override
    public void onMove(int fromIndex, int toIndex)
    {
        Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Runs the vibrator for 50 milliseconds.
        v.vibrate(50);
        Song trackObj = activity.trackAdapter.getSong(fromIndex);
        // Removing and then inserting at toIndex gives the order after the move: moving index 0 to
        // 2 in A,B,C gives B,C,A.
        activity.trackAdapter.removeSong(fromIndex);
        activity.trackAdapter.insertSong(toIndex,trackObj);
        MediaStore.Audio.Playlists.Members.moveItem(activity.getContentResolver(),activity.getIntent().getExtras().getLong("id"),fromIndex,toIndex);
        activity.trackAdapter.notifyDataSetChanged();
        activity.loadTracks();
    }

}
