/*
 * When a list item is picked, builds a gesture entry from the selected category and the item's
 * name and key, and serialises the drawn gesture to JSON with Gson. The entry goes into the
 * gesture database, and a counter in the "add" preferences advances. MainActivity then reloads its
 * gestures and the screen closes.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

class GestureItemClickHandler implements GestureItemListener {
    final GestureAddActivity activity;

    GestureItemClickHandler(GestureAddActivity gestureAddActivity) {
        activity = gestureAddActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Each category reads its own array and label: 0 is albumNames as "Album", 1 is artistNames
        // as "Artist", 2 is genreNames as "Genre", and 3 is playlistNames as "Playlist".
        if (activity.selectedCategory == 0) {
            activity.gestureName = activity.albumNames[position];
            activity.gestureCategory = "Album";
            // Albums and artists are saved with key "0". Only genres and playlists carry a real
            // id, read from their parallel arrays at the same position.
            activity.gestureKey = "0";
        } else if (activity.selectedCategory == 1) {
            activity.gestureName = activity.artistNames[position];
            activity.gestureCategory = "Artist";
            activity.gestureKey = "0";
        } else if(activity.selectedCategory == 2) {
            activity.gestureName = activity.genreNames[position];
            activity.gestureCategory = "Genre";
            activity.gestureKey = "" + activity.genreIds[position];
        }
        else {
            activity.gestureName = activity.playlistNames[position];
            activity.gestureCategory = "Playlist";
            // playlistIds holds the id strings that LoadCursorTask reads alongside playlistNames.
            activity.gestureKey ="" + activity.playlistIds[position];
        }

        com.google.gson.Gson gson = new com.google.gson.Gson();
        in.lanrerio.s9musicplayer.c.GestureDatabase gestureDatabase = new in.lanrerio.s9musicplayer.c.GestureDatabase(activity);
        SharedPreferences add = activity.getSharedPreferences(
                "add", Context.MODE_PRIVATE);
        // The entry id is one more than the last id stored under "add", so it is 1 when nothing is
        // stored. After three saves the next id is 4.
        int count = add.getInt("add", 0);
        int id = count + 1;
        in.lanrerio.s9musicplayer.Helper.GestureEntry gestureEntry = new in.lanrerio.s9musicplayer.Helper. GestureEntry();
        gestureEntry.setName(activity.gestureName);
        gestureEntry.setCategory(activity.gestureCategory);
        gestureEntry.setKey(activity.gestureKey);
        Log.d("ID", "" + activity.gestureKey);
        gestureEntry.setId(id);
        gestureEntry.setGestureJson(gson.toJson(activity.currentGesture));
        // The gesture name is the category followed by the database's count, read before this
        // entry is saved. With two stored gestures, a genre gives "Genre2".
        gestureEntry.setGestureName(activity.gestureCategory + gestureDatabase.getGestureCount());
        gestureDatabase.saveGesture(gestureEntry);
        SharedPreferences addd = activity.getSharedPreferences(
                "add", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = addd.edit();
        // The counter advances only after saveGesture returns, so a throw there leaves the next id
        // unchanged.
        edit.putInt("add", id);
        edit.commit();
        // The reload comes after the save so it includes the new gesture, and finish runs only
        // after it.
        in.lanrerio.s9musicplayer.Activities.MainActivity.reloadGestures();
        Toast.makeText(activity, "Gesture successfully created", Toast.LENGTH_LONG).show();
        activity.finish();

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
