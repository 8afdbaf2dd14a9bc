package in.lanrerio.s9musicplayer.Helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Creates and migrates the "preset" table (equalizer presets) in the shared c/MusicDatabase file. Like the
 * other helpers there, a version change drops and recreates the table.
 */
public class PresetTableHelper {

    private static PresetTableHelper sInstance = null;

    private PresetTableHelper() {
    }

    public static synchronized PresetTableHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PresetTableHelper();
        }
        return sInstance;
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS preset (id INTEGER PRIMARY KEY, name TEXT, band1 INTEGER, band2 INTEGER, band3 INTEGER, band4 INTEGER, band5 INTEGER)");
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS preset");
        onCreate(db);
    }

    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }
}
