/*
 * Reads the saved gestures from the database on a background thread. Then, on the main thread, it
 * registers each one in the service's gesture library and fills the horizontal list shown in the
 * overlay.
 */
package in.lanrerio.s9musicplayer.Servicies;

import android.gesture.Gesture;
import android.os.AsyncTask;
import android.view.View;

import com.google.gson.Gson;

import in.lanrerio.s9musicplayer.Helper.AlbumItem;
import in.lanrerio.s9musicplayer.Helper.GestureEntry;
import in.lanrerio.s9musicplayer.c.GestureDatabase;

class GestureLoadTask extends AsyncTask<Void, Void, Void> {

    final GestureService service;

    GestureLoadTask(GestureService service) {
        this.service = service;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        GestureDatabase gestureDatabase = new GestureDatabase(service);
        // The list is replaced as a whole, and onPostExecute reads it back once this method
        // returns.
        service.gestureItems = gestureDatabase.getGestures();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        Gson gson = new Gson();
        // The list is cleared first so that a reload does not add each entry twice.
        service.adapterItems.clear();
        for (GestureEntry gestureEntry : service.gestureItems) {
            // Each entry stores its gesture as JSON, which Gson rebuilds into a Gesture and which
            // is registered under the entry's gesture name.
            Gesture gesture = gson.fromJson(gestureEntry.getGestureJson(), Gesture.class);
            service.gestureLibrary.addGesture(gestureEntry.getGestureName(), gesture);
            // The strip shows the item name and the drawn gesture of each entry.
            AlbumItem item = new AlbumItem(gestureEntry.getType(), gestureEntry.getGestureJson(), gestureEntry.getKey(), 0);
            item.setSubtitle(gestureEntry.getName());
            service.adapterItems.add(item);
        }
        service.gestureAdapter.notifyDataSetChanged();
        // When no gestures are saved, the whole list area is hidden.
        if (service.gestureItems.size() == 0) {
            service.gestureListLayout.setVisibility(View.GONE);
        } else {
            service.gestureListLayout.setVisibility(View.VISIBLE);
        }
    }
}
