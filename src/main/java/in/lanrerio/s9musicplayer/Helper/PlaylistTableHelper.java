package in.lanrerio.s9musicplayer.Helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Creates and migrates the "playlist" table (playlist members) in the shared c/MusicDatabase file. Like the
 * other helpers there, a version change drops and recreates the table.
 */
public class PlaylistTableHelper {

    private static PlaylistTableHelper sInstance = null;

    private PlaylistTableHelper() {
    }

    public static synchronized PlaylistTableHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PlaylistTableHelper();
        }
        return sInstance;
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS playlist (id INTEGER PRIMARY KEY, playlist_id INTEGER, audio_id INTEGER, play_order INTEGER)");
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS playlist");
        onCreate(db);
    }

    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }
}
