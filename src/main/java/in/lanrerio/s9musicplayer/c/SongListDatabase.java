/*
 * Reads songs from the table f inside the database ff and turns each row into a Song. getSongs
 * maps columns by position, so its indexes must follow the column order declared in onCreate.
 */
package in.lanrerio.s9musicplayer.c;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import in.lanrerio.s9musicplayer.Helper.Song;

public class SongListDatabase extends SQLiteOpenHelper {

    /**
     * onCreate, onUpgrade and getSongs all use this, so changing it changes which table all three
     * touch.
     */
    private String tableName = "f";
    private static String dbName = "ff";
    public SongListDatabase(Context context) {
        super(context, dbName, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        String CREATE_NAMES_TABLE = "CREATE TABLE " + this.tableName + "(" +
                "id INTEGER PRIMARY KEY,name TEXT, com TEXT, path TEXT, art TEXT, alb TEXT, dur INTEGER, artid INTEGER )";
        db.execSQL(CREATE_NAMES_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // An upgrade drops the table with its rows and recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS "+this.tableName);
        onCreate(db);
    }

    public List<Song> getSongs()
    {
        List<Song> songList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + this.tableName;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if(cursor.moveToFirst() ){
            do{
                Song song = new Song();
                // id, dur and artid are read as strings and parsed, so a null dur or artid makes
                // Long.parseLong throw NumberFormatException.
                song.setId(Integer.parseInt(cursor.getString(0)));
                song.setName(cursor.getString(1));
                // These indexes are not read in column order: 5 is alb, 4 art, 3 path and 2 com.
                song.setAlbum(cursor.getString(5));
                song.setArtist(cursor.getString(4));
                song.setPath(cursor.getString(3));
                song.setArtistId(Long.parseLong(cursor.getString(7)));
                song.setDuration(Long.parseLong(cursor.getString(6)));
                song.setComposer(cursor.getString(2));
                songList.add(song);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return songList;
    }



}
