/*
 * Starts playback from a tapped queue row. onClick records the tapped position in PlayerState and
 * points the queue matching the adapter's queueType at the current list. It then saves the
 * playlist name, seek 0 and row number to the noti preferences, starts SongService and broadcasts
 * an update carrying a numeric queue code. The preferences are committed before the service
 * starts, so the service can read them.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Servicies.SongService;

class SongPlayClickListener implements View.OnClickListener {
    final QueueViewHolder viewHolder;
    final PlayingQueueAdapter queueAdapter;

    SongPlayClickListener(QueueViewHolder viewHolder, PlayingQueueAdapter queueAdapter) {
        this.viewHolder = viewHolder;
        this.queueAdapter = queueAdapter;
    }

    @Override
    public void onClick(View view) {
        PlayerState.queueFlag = false;
        PlayerState.currentPosition = viewHolder.getPosition();
        SharedPreferences.Editor editor = viewHolder.adapter.context.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
        int i = 0;
        try {
            // Queue codes: albumb 1, artist 2, genre 4, playlist 5, folder 6, anything else 0. fav
            // leaves every queue unchanged; any other type becomes the song queue. Each queue
            // field gets the same list object, not a copy.
            if (viewHolder.adapter.queueType.equals("albumb")) {
                PlayerState.albumQueue = PlayerState.currentList;
                i = 1;
            } else if (viewHolder.adapter.queueType.equals("playlist")) {
                PlayerState.playlistQueue = PlayerState.currentList;
                i = 5;
            } else if (viewHolder.adapter.queueType.equals("artist")) {
                PlayerState.artistQueue = PlayerState.currentList;
                i = 2;
            } else if (viewHolder.adapter.queueType.equals("genre")) {
                PlayerState.genreQueue = PlayerState.currentList;
                i = 4;
            } else if (viewHolder.adapter.queueType.equals("folder")) {
                i = 6;
                // Folder playback takes folderList rather than currentList.
                PlayerState.folderQueue = PlayerState.folderList;
            } else if (!viewHolder.adapter.queueType.equals("fav")) {
                i = 0;
                PlayerState.songQueue = PlayerState.currentList;
            }
        } catch (Exception exception) {
            // Any exception here, such as a null queueType, falls back to code 0.
            i = 0;
        }
        Intent intent = new Intent(viewHolder.adapter.context, SongService.class);
        editor.putString("name", viewHolder.adapter.playlistName);
        editor.putInt("seek", 0);
        editor.putInt("sno", viewHolder.getPosition());
        // commit writes synchronously, so the service sees the new values when it starts.
        editor.commit();
        viewHolder.adapter.context.startService(intent);
        Intent intent1 = new Intent();
        // Receivers must register for this action text exactly as written.
        intent1.setAction(" in.lanrerio.s9musicplayer.UPDATE");
        Bundle bundle = new Bundle();
        // The ii extra carries the queue code chosen above, for example 5 for a playlist.
        bundle.putInt("ii", i);
        intent1.putExtras(bundle);
        viewHolder.adapter.context.sendBroadcast(intent1);
    }
}
