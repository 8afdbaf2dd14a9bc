package in.lanrerio.s9musicplayer.Helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Creates and migrates the "equalizer" table (the equalizer's on/off state and chosen preset) in the shared c/MusicDatabase file. Like the
 * other helpers there, a version change drops and recreates the table.
 */
public class EqualizerTableHelper {

    private static EqualizerTableHelper sInstance = null;

    private EqualizerTableHelper() {
    }

    public static synchronized EqualizerTableHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new EqualizerTableHelper();
        }
        return sInstance;
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS equalizer (id INTEGER PRIMARY KEY, enabled INTEGER, preset INTEGER)");
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS equalizer");
        onCreate(db);
    }

    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }
}
