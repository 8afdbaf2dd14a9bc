/*
 * Keeps a play counter for each track in one SQLite table. recordPlay is the write path: it looks
 * up the row by id and inserts the track with times 1 the first time. After that it rewrites the
 * row's details with times raised by one. getMostPlayed and getMostPlayedCursor read the same rows
 * ordered by times, highest first. The first builds Album objects and the second hands back the
 * raw cursor.
 */
package in.lanrerio.s9musicplayer.c;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import in.lanrerio.s9musicplayer.Helper.Album;

import java.util.ArrayList;
import java.util.List;

public class PlayHistoryDatabase extends SQLiteOpenHelper {

    public PlayHistoryDatabase(Context context) {
        super(context, "Mostaakksdkkdfgdfgjjmmmmmj", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_NAMES_TABLE = "CREATE TABLE Playaasdkkkjjjdfgdkmmmm(" +
                "id INTEGER PRIMARY KEY,name TEXT,artist TEXT,album TEXT, albumid TEXT, composer TEXT, data TEXT, path TEXT, duration TEXT,times INTEGER )";

        db.execSQL(CREATE_NAMES_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change wipes all play counts.
        db.execSQL("DROP TABLE IF EXISTS Playaasdkkkjjjdfgdkmmmm");
        onCreate(db);
    }

    /**
     * The returned cursor is still open, and the caller must close it.
     */
    public Cursor getMostPlayedCursor()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT  * FROM Playaasdkkkjjjdfgdkmmmm ORDER BY times DESC", null);
        return c;
    }

    public List<Album> getMostPlayed()
    {
        List<Album> namesList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM Playaasdkkkjjjdfgdkmmmm ORDER BY times DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if(cursor.moveToFirst() ){
            do{
                Album m = new Album();
                // Column order follows onCreate, from 0 id through 9 times. The id is read as a
                // string and then parsed.
                m.setId(Integer.parseInt(cursor.getString(0)));
                m.setName(cursor.getString(1));
                m.setArtist(cursor.getString(2));
                m.setAlbum(cursor.getString(3));
                m.setAlbumId(cursor.getString(4));
                m.setComposer(cursor.getString(5));
                m.setData(cursor.getString(6));
                m.setPath(cursor.getString(7));
                m.setDuration(cursor.getString(8));
                m.setTimes(cursor.getInt(9));
                namesList.add(m);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return namesList;
    }
    /**
     * Returns the stored id when a row with this id exists, otherwise -1, which is the not-found
     * marker recordPlay tests for.
     */
    private int findRowId(int id)
    {
        String selectQuery = "SELECT  * FROM Playaasdkkkjjjdfgdkmmmm" + " WHERE id=" + id;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        int found = cursor.moveToFirst() ? cursor.getInt(0) : -1;
        cursor.close();
        return found;
    }

    private int getPlayCount(int id)
    {
        String selectQuery = "SELECT  * FROM Playaasdkkkjjjdfgdkmmmm" + " WHERE id=" + id;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Index 9 is times. The -1 for a missing row does not arise from recordPlay, which calls
        // this only after findRowId has found a row.
        int found = cursor.moveToFirst() ? cursor.getInt(9) : -1;
        cursor.close();
        return found;
    }

    public void recordPlay(Album m,int id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", m.getName());
        values.put("album", m.getAlbum());
        values.put("albumid",m.getAlbumId());
        values.put("artist", m.getArtist());
        values.put("composer", m.getComposer());
        values.put("duration", m.getDuration());
        values.put("data", m.getData());
        values.put("path", m.getPath());

        // The lookup uses the id argument, while a new row takes m.getId(). Later plays find the
        // row only when they pass that same value.
        int pos = findRowId(id);
        Log.d("Here","Here in Db "+pos);
        if(pos==-1)
        {

            values.put("times",1);
            values.put("id",m.getId());
            db.insert("Playaasdkkkjjjdfgdkmmmm", null, values);
        }
        else
        {
            int c = getPlayCount(id);
            // For example, a row with times 3 is rewritten with times 4, and its other columns are
            // overwritten with the values from m.
            values.put("times",c+1);
            Log.d("Times",""+c);
            db.update("Playaasdkkkjjjdfgdkmmmm",values,"id="+pos,null);
        }
        db.close();
    }


}
