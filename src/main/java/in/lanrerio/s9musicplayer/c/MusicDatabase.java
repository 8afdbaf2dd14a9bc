/*
 * Opens musicdb.db at schema version 4 and hands table creation, upgrade and downgrade to three
 * table helpers. It always calls them in the same order: equalizer, then playlist, then preset.
 * getInstance keeps one shared instance built from the application context.
 */
package in.lanrerio.s9musicplayer.c;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import in.lanrerio.s9musicplayer.Helper.EqualizerTableHelper;
import in.lanrerio.s9musicplayer.Helper.PresetTableHelper;
import in.lanrerio.s9musicplayer.Helper.PlaylistTableHelper;

public class MusicDatabase extends SQLiteOpenHelper {

    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade on an existing database, and
     * lowering it calls onDowngrade.
     */
    public static final int VERSION = 4;
    public static final String DBNAME = "musicdb.db";

    private static MusicDatabase sInstance = null;
    private final Context appContext;

    public MusicDatabase(Context context) {
        super(context, DBNAME, null, VERSION);
        this.appContext = context;
    }

    /**
     * It is synchronized so two threads calling at once cannot each create an instance. The
     * context passed on any later call is ignored.
     */
    public static final synchronized MusicDatabase getInstance(Context context) {

        if (sInstance == null) {
            sInstance = new MusicDatabase(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        EqualizerTableHelper.getInstance(appContext).onCreate(db);
        PlaylistTableHelper.getInstance(appContext).onCreate(db);
        PresetTableHelper.getInstance(appContext).onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        EqualizerTableHelper.getInstance(appContext).onUpgrade(db, oldVersion, newVersion);
        PlaylistTableHelper.getInstance(appContext).onUpgrade(db, oldVersion, newVersion);
        PresetTableHelper.getInstance(appContext).onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * Overriding this replaces SQLiteOpenHelper's default downgrade behaviour, which throws, with
     * delegation to the helpers.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        EqualizerTableHelper.getInstance(appContext).onDowngrade(db, oldVersion, newVersion);
        PlaylistTableHelper.getInstance(appContext).onDowngrade(db, oldVersion, newVersion);
        PresetTableHelper.getInstance(appContext).onDowngrade(db, oldVersion, newVersion);
    }
}
