/*
 * Groups PlayerState.songs by parent folder on a background thread, filling the owner's
 * folderPaths and trackCounts at matching indices. Folders listed in a JSON string array stored
 * under "key" in the "val" preferences are left out. The surviving paths are then copied into
 * PlayerState.folders, and onPostExecute on the UI thread asks the owner to rebuild its list. Any
 * exception ends the scan silently, leaving the lists in whatever state they had reached, and
 * buildFolderList still runs.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;

import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class FolderLoadTask extends AsyncTask<Void, Void, Void> {

    final FoldersFragment owner;

    FolderLoadTask(FoldersFragment owner) {
        this.owner = owner;
    }

    protected Void doInBackground(Void... params) {
        return loadFolders(params);
    }

    protected void onPostExecute(Void result) {
        onFoldersLoaded(result);
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }


    /**
     * Example with no exclusion list: /a/x.mp3, /a/y.mp3, /b/z.mp3 give folderPaths [/a, /b] and
     * trackCounts [2, 1], and folderSongPaths gets only /b/z.mp3. That is the first song of each
     * newly found folder after the first one.
     */
    protected Void loadFolders(Void... params) {
        try {
            ArrayList < Song > songList = PlayerState.songs;
            PlayerState.folders.clear();
            Set < String > dir;
            dir = new HashSet < > ();
            String rootPath = Environment.getExternalStorageDirectory().getPath();
            PlayerState.folderSongPaths.clear();
            Log.d("Root", rootPath);

            // The first song's folder seeds index 0. With an empty song list, get(0) throws here,
            // so the owner's folderPaths keep their old contents while both PlayerState lists are
            // already empty.
            int lastIndex = songList.get(0).getPath().lastIndexOf("/");
            String path = songList.get(0).getPath().substring(0, lastIndex);
            owner.folderPaths.clear();
            final SharedPreferences prefs = owner.getActivity().getSharedPreferences("val", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = prefs.getString("key", null);
            if (json == null) {
                owner.folderPaths.add(path);
            } else {
                String[] arr = gson.fromJson(json, String[].class);
                List < String > blacklist = Arrays.asList(arr);
                if (blacklist.contains(path)) {
                    // The "" placeholder keeps index 0 taken, so folders found later still land at
                    // the index i that the counting below uses.
                    owner.folderPaths.add("");
                } else {
                    owner.folderPaths.add(path);
                }
            }
            // trackCounts is reused, not resized, so it needs a slot for every listed folder. A
            // higher index throws and the catch below stops the scan.
            Arrays.fill(owner.trackCounts, 0);
            int i = 0;
            for (Song s: songList) {
                int idx = s.getPath().lastIndexOf("/");
                String p = s.getPath().substring(0, idx);
                if (!owner.folderPaths.contains(p)) {
                    if (json == null) {
                        owner.folderPaths.add(p);
                    } else {
                        String[] arr = gson.fromJson(json, String[].class);
                        List < String > blacklist = Arrays.asList(arr);
                        if (!blacklist.contains(p)) {
                            owner.folderPaths.add(p);
                        }
                    }
                    // An excluded folder is not listed, so it takes no slot and no count.
                    if (owner.folderPaths.contains(p)) {
                        PlayerState.folderSongPaths.add(s.getPath());
                        // i counts folders added after the first one, so after the increment it
                        // equals the new folder's index in folderPaths.
                        i++;
                        owner.trackCounts[i]++;
                    }
                    Log.d("Path", p);
                } else {
                    int ind = owner.folderPaths.indexOf(p);
                    owner.trackCounts[ind]++;
                }

            }
            // Drops the "" placeholder left for an excluded first folder, and its count with it.
            if (owner.folderPaths.remove(""))
                System.arraycopy(owner.trackCounts, 1, owner.trackCounts, 0, owner.trackCounts.length - 1);
            for (int k = 0; k < i; k++) {
                Log.d("SONGS", owner.trackCounts[k] + "");
            }
            PlayerState.folders.addAll(owner.folderPaths);
        } catch (Exception e) {}
        return null;
    }


    /**
     * Runs on the UI thread once doInBackground has finished, so buildFolderList sees the finished
     * lists.
     */
    protected void onFoldersLoaded(Void aVoid) {
        super.onPostExecute(aVoid);
        owner.buildFolderList();
    }
}
