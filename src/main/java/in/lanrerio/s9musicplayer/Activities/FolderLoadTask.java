/*
 * Loads the songs of one folder for PlayGestActivity off the main thread, then saves the folder's
 * song paths. doInBackground loads every song if the shared list is empty. It keeps the songs
 * whose parent directory equals the intent's "path" extra, filling shared PlayerState lists and
 * the activity's own lists. onPostExecute runs back on the main thread: it refreshes the
 * activity's folder view and stores the paths as JSON in the "folder" preferences.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import com.google.gson.Gson;

import java.util.ArrayList;

class FolderLoadTask extends AsyncTask<Void, Void, Void>
{
    final PlayGestActivity activity;

    FolderLoadTask(PlayGestActivity ref) { activity = ref;}

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

        @Override
    protected Void doInBackground(Void... params) {
        // The full song list is loaded only when the shared cache is empty; later runs reuse it.
        if (PlayerState.allSongs.size() == 0) {
            PlayerState.allSongs = MusicUtils.loadAllSongs(activity);
        }
        ArrayList<Song> allTrackCopy = PlayerState.allSongs;
        //Clean before loading
        PlayerState.folderSongs.clear();
        PlayerState.folderPaths.clear();
        Log.d("Path in",activity.getIntent().getExtras().getString("path"));
        for (Song i : allTrackCopy) {
            // The folder is the path up to the last slash: /music/a/song.mp3 gives /music/a. Songs
            // in subfolders therefore never match the requested path.
            int lastSlash = i.getPath().lastIndexOf("/");
            String folderPath = i.getPath().substring(0,lastSlash);

            if(folderPath.equals(activity.getIntent().getExtras().getString("path")))
            {
                PlayerState.folderPaths.add(i.getPath());
                activity.folderTracks.add(i);
                PlayerState.folderPlayList.add(i);
                activity.folderPaths.add(folderPath);
            }

        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // The view is refreshed here rather than in doInBackground because view updates must run
        // on the main thread.
        activity.refreshFolderItems();
        Gson gson = new Gson();
        String ffolder = gson.toJson(PlayerState.folderPaths);
        SharedPreferences tt1 = activity.getSharedPreferences("folder",Context.MODE_PRIVATE);
        SharedPreferences.Editor edit1 = tt1.edit();
        edit1.putString("folder",ffolder);
        // commit writes synchronously, so the JSON is stored before this method returns.
        edit1.commit();

    }
}
