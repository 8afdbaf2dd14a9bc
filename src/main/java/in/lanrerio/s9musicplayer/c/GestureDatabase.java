/*
 * Keeps gesture entries in the SQLite table dfgdfg, each row holding a caller-chosen id plus five
 * text fields. saveGesture inserts one entry, getGestures reads every row back, deleteGesture
 * removes a row by id, and getGestureCount counts rows. The read path maps columns by position, so
 * it depends on the column order declared in onCreate.
 */
package in.lanrerio.s9musicplayer.c;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import in.lanrerio.s9musicplayer.Helper.GestureEntry;

public class GestureDatabase extends SQLiteOpenHelper {

    public GestureDatabase(Context context) {
        super(context, "dfgdfg", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_NAMES_TABLE = "CREATE TABLE dfgdfg(" +
                "id INTEGER PRIMARY KEY,name TEXT,type_ges TEXT,iiid TEXT,keyy TEXT,gesture TEXT )";
        db.execSQL(CREATE_NAMES_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards all stored gestures and rebuilds the table empty.
        db.execSQL("DROP TABLE IF EXISTS dfgdfg");
        onCreate(db);
    }

    public void saveGesture(GestureEntry gestureEntry)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("name", gestureEntry.getName());
        values.put("type_ges", gestureEntry.getGestureType());
        values.put("iiid", gestureEntry.getIiid());
        values.put("keyy", gestureEntry.getKey());
        values.put("gesture",gestureEntry.getGesture());
        // The id comes from the entry rather than from SQLite, so a duplicate id makes insert
        // return -1 and the entry is not stored.
        values.put("id",gestureEntry.getId());
        db.insert("dfgdfg", null, values);
        db.close();
    }


    public List<GestureEntry> getGestures()
    {

        List<GestureEntry> gestureList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM dfgdfg";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if(cursor.moveToFirst() ){
            do{
                GestureEntry gestureEntry = new GestureEntry();
                // Indexes follow the CREATE TABLE order: 0 id, 1 name, 2 type_ges, 3 iiid, 4 keyy,
                // 5 gesture.
                gestureEntry.setName(cursor.getString(1));
                gestureEntry.setGestureType(cursor.getString(2));
                gestureEntry.setIiid(cursor.getString(3));
                gestureEntry.setKey(cursor.getString(4));
                gestureEntry.setGesture(cursor.getString(5));
                gestureEntry.setId(cursor.getInt(0));
                gestureList.add(gestureEntry);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return gestureList;
    }

    public void deleteGesture(long id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deleting an id that has no row changes nothing, and delete returns 0.
        db.delete("dfgdfg", "id=" + id, null);
        db.close();
    }

    public int getGestureCount(){
        // Counts by loading every row and asking the cursor for its size, so an empty table gives
        // 0.
        String countQuery = "SELECT  * FROM dfgdfg";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

}
