/*
 * Stores equalizer presets in a one-table SQLite database. savePreset writes a preset's name, six
 * band levels, full name and id as one row, and getPreset reads the row with a given id back into
 * a new EqualizerPreset. Both depend on the column order set in onCreate.
 */
package in.lanrerio.s9musicplayer.c;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import in.lanrerio.s9musicplayer.Helper.EqualizerPreset;

public class EqualizerDatabase extends SQLiteOpenHelper {

    public EqualizerDatabase(Context context) {
        super(context, "Equalizers", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters because getPreset reads by position: name is 0, bands one to six
        // are 1 to 6, and full_name is 7.
        String CREATE_QUESTIONS_TABLE = "CREATE TABLE alldetailsol(" +

                "name TEXT,one INTEGER,two INTEGER,three INTEGER,four INTEGER,five INTEGER,six INTEGER,full_name TEXT,id INTEGER PRIMARY KEY)";
        db.execSQL(CREATE_QUESTIONS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, and every saved preset with it, before recreating it
        // empty.
        db.execSQL("DROP TABLE IF EXISTS alldetailsol");
        onCreate(db);
    }

    public void savePreset(EqualizerPreset preset) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", preset.getName());
        Log.d(preset.getName()+"", preset.getFullName()+"");
        values.put("one", preset.getBand1());
        values.put("two", preset.getBand2());
        values.put("three", preset.getBand3());
        values.put("four", preset.getBand4());
        values.put("five", preset.getBand5());
        values.put("six", preset.getBand6());
        values.put("full_name", preset.getFullName());
        values.put("id",preset.getId());
        // The id comes from the preset, so inserting an id that already exists breaks the primary
        // key. SQLiteDatabase.insert then returns -1 and writes nothing.
        db.insert("alldetailsol", null, values);
        db.close();
    }

    public EqualizerPreset getPreset(int id)
    {
        String query = "SELECT  * FROM alldetailsol" + " WHERE id=" + id;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        EqualizerPreset preset = new EqualizerPreset();
        // When no row has this id, the freshly built preset is returned with its default field
        // values.
        if (cursor.moveToFirst())
        {
            preset.setName(cursor.getString(0));
            preset.setBand1(cursor.getInt(1));
            preset.setBand2(cursor.getInt(2));
            preset.setBand3(cursor.getInt(3));
            preset.setBand4(cursor.getInt(4));
            preset.setBand5(cursor.getInt(5));
            preset.setBand6(cursor.getInt(6));
            preset.setFullName(cursor.getString(7));
        }
        cursor.close();
        return preset;
    }

}
