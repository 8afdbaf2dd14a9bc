/*
 * Stores names in the table nameeo, keeping each name twice: once with all whitespace removed and
 * once as given. saveName writes both forms, getNames returns only the as-given form of every row,
 * and getNameCount counts rows.
 */
package in.lanrerio.s9musicplayer.c;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class NameDatabase extends SQLiteOpenHelper {

    public NameDatabase(Context context) {
        super(context, "Equalizer2l", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_NAMES_TABLE = "CREATE TABLE nameeo(" +

                "id INTEGER PRIMARY KEY,name TEXT,name2 TEXT )";
        db.execSQL(CREATE_NAMES_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade deletes every saved name.
        db.execSQL("DROP TABLE IF EXISTS nameeo");
        onCreate(db);
    }

    public void saveName(String name)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // "name" holds the name without whitespace, "name2" the original
        String m = name.replaceAll("\\s+","");
        values.put("name", m);
        values.put("name2", name);
        // No id is put, so SQLite assigns the INTEGER PRIMARY KEY itself, and duplicate names are
        // stored as separate rows.
        db.insert("nameeo", null, values);
        db.close();
    }

    public List<String> getNames()
    {
        List<String> namesList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM nameeo";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if(cursor.moveToFirst() ){
            do{
                // Index 2 is name2, the original spelling with its whitespace.
                String name = cursor.getString(2);
                namesList.add(name);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return namesList;
    }

    public int getNameCount(){
        // Fetches all rows only to read the cursor's count, which is 0 when the table is empty.
        String countQuery = "SELECT  * FROM nameeo";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

}
