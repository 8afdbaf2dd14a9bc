package in.lanrerio.s9musicplayer.Activities;

import android.os.AsyncTask;

class LoadCursorTask extends AsyncTask<Void, Void, Void> {
    final GestureAddActivity activity;

    LoadCursorTask(GestureAddActivity gestureAddActivity) {
        activity = gestureAddActivity;
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... unused) {
        {
            activity.cursor = activity.queryPlaylists(activity);
            // Both arrays are sized from the row count, none without a cursor, before any row is
            // read. playlistIds gets column 0 of each row as a string, and playlistNames gets column 1.
            activity.playlistIds = new String[activity.cursor == null ? 0 : activity.cursor.getCount()];
            activity.playlistNames = new String[activity.playlistIds.length];
            if (activity.cursor != null && activity.cursor.moveToFirst()) {
                int count = 0;
                do {
                    activity.playlistIds[count] = "" + activity.cursor.getLong(0);
                    activity.playlistNames[count++] = activity.cursor.getString(1);
                } while (activity.cursor.moveToNext());
            }

            // The cursor is closed and cleared here, so activity.cursor is null once the task
            // ends.
            if (activity.cursor != null) {
                activity.cursor.close();
                activity.cursor = null;
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        super.onPostExecute(v);
        // The last of the loading tasks: the open category is shown again with its list loaded.
        activity.loadCategory(activity.selectedCategory);
    }
}
