/*
 * Restores the playing queue saved in shared preferences, in the three steps of an AsyncTask.
 * onPreExecute decides on the main thread whether to restore. doInBackground reads the play status
 * and the saved JSON and decodes it into PlayerState. onPostExecute copies the result into the
 * list that matches the play status, reloads the now-playing fragment and refreshes the queue
 * drawer. The restoreQueue and restored flags carry the decision and the outcome between the
 * steps.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Servicies.SongService;

import java.lang.reflect.Type;

class QueueLoadTask extends AsyncTask<Void, Void, Void> {
    final MainActivity activity;

    QueueLoadTask(MainActivity activity) {
        this.activity = activity;
    }

    //Tell whether to restore queue or not: not on a swap, nor while the player runs
    private boolean restoreQueue = true;
    //Tell whether a saved queue was read
    private boolean restored = false;
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // This runs on the main thread, so the intent and the service check are read before any
        // background work starts.
        Intent intent = activity.getIntent();
        if (intent.hasExtra("swap") || MusicUtils.isServiceRunning(SongService.class.getName(), activity)) {
            restoreQueue = false;
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (restoreQueue) {
            try {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                Type folderList = new FolderNamesTypeToken(this).getType();
                Type queueList = new QueueItemsTypeToken(this).getType();
                // playStatus is a static field written here on the background thread and read
                // again in onPostExecute, which AsyncTask runs after doInBackground returns.
                MainActivity.playStatus = activity.getSharedPreferences("noti", Context.MODE_PRIVATE).getInt("status", 0);
                SharedPreferences playerPref = activity.getSharedPreferences("playing_queue", Context.MODE_PRIVATE);
                Log.d("Index", "" + MainActivity.playStatus);
                //Status 6 restores the saved folders
                if (MainActivity.playStatus == 6) {
                    String folders = playerPref.getString("folders", "");
                    // Only a stored value that passes this check is decoded and sets restored.
                    // Otherwise nothing is copied in onPostExecute.
                    if (!folders.equals("")) {
                        PlayerState.folderQueue = gson.fromJson(folders, folderList);
                        PlayerState.currentFolders = PlayerState.folderQueue;
                        Log.d("Folders_Length", "" + PlayerState.folderQueue.size());
                        restored = true;
                    }
                } else {
                    String queue = playerPref.getString("queue", "");
                    if (!queue.equals("")) {
                        // The decoded list is kept in loadedQueue so onPostExecute can copy it
                        // into the list for the play status.
                        PlayerState.loadedQueue = gson.fromJson(queue, queueList);
                        //The queue drawer shows songQueue whatever the play status
                        PlayerState.songQueue = PlayerState.loadedQueue;
                        restored = true;
                    }
                }
            } catch (Exception e) {
                // A read or decode failure is logged and leaves restored false. onPostExecute then
                // skips the copy but still refreshes the drawer.
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        //Add to the list the screens and the service play from, based on the play status. This
        //runs on the main thread after the now-playing screen was made, which is then shown again
        if (restored) {
            // The status code picks the target list. For example, status 1 puts the loaded songs
            // in albumSongs and status 6 puts the folder list in folderPaths. A status not listed,
            // such as 2 or 3, falls through to artistSongs.
            if (MainActivity.playStatus == 0)
                PlayerState.allSongs = PlayerState.loadedQueue;
            else if (MainActivity.playStatus == 1)
                PlayerState.albumSongs = PlayerState.loadedQueue;
            else if (MainActivity.playStatus == 5)
                PlayerState.playlistSongs = PlayerState.loadedQueue;
            else if (MainActivity.playStatus == 4)
                PlayerState.genreSongs = PlayerState.loadedQueue;
            else if (MainActivity.playStatus == 6)
                PlayerState.folderPaths = PlayerState.folderQueue;
            else if (MainActivity.playStatus == 7)
                PlayerState.gesturesQueue = PlayerState.loadedQueue;
            else PlayerState.artistSongs = PlayerState.loadedQueue;
            // Uses the fragment's own playMode, so the restored list is loaded in the mode already
            // selected.
            MainActivity.playerFragment.loadSongForMode(MainActivity.playerFragment.playMode);
        }

        // The drawer is refreshed even when nothing was restored, so it shows whatever PlayerState
        // already holds.
        if (MainActivity.playStatus == 6)
            activity.queueDrawer.loadFolderQueue();
        else activity.queueDrawer.loadQueueFromState();
    }
}
