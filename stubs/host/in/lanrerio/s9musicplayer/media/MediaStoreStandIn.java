package in.lanrerio.s9musicplayer.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import org.robolectric.Robolectric;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the device's media library (the MediaStore provider, authority "media"), which
 * Robolectric does not have. It keeps the tracks of tracks.tsv (beside this file) in an in-memory
 * SQLite database and answers from it: audio/media (query, insert, update, delete), albums,
 * artists, genres and their members, playlists and their members (insert, delete, and the move
 * that MediaStore.Audio.Playlists.Members.moveItem sends) and audio/albumart/&lt;album id&gt;
 * (insert of album_id and _data, openFile). Albums and artists are views grouped over the tracks.
 * Register it with {@link #register()}.
 */
public class MediaStoreStandIn extends ContentProvider {

    private static final String TRACK_COLUMNS = "title, title_key, artist, artist_id, artist_key, album, album_id, "
            + "album_key, composer, track, year, duration, date_added, _data, _display_name, mime_type, is_music";

    private static final int MEDIA = 1, MEDIA_ID = 2, ALBUMS = 3, ARTISTS = 5, GENRES = 7, GENRE_MEMBERS = 8, PLAYLISTS = 9, PLAYLIST_ID = 10, MEMBERS = 11, MEMBER_ID = 12,
            ART = 13, ART_ID = 14;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI("media", "*/audio/media", MEDIA);
        MATCHER.addURI("media", "*/audio/media/#", MEDIA_ID);
        MATCHER.addURI("media", "*/audio/albums", ALBUMS);
        MATCHER.addURI("media", "*/audio/artists", ARTISTS);
        MATCHER.addURI("media", "*/audio/genres", GENRES);
        MATCHER.addURI("media", "*/audio/genres/#/members", GENRE_MEMBERS);
        MATCHER.addURI("media", "*/audio/playlists", PLAYLISTS);
        MATCHER.addURI("media", "*/audio/playlists/#", PLAYLIST_ID);
        MATCHER.addURI("media", "*/audio/playlists/#/members", MEMBERS);
        MATCHER.addURI("media", "*/audio/playlists/#/members/#", MEMBER_ID);
        MATCHER.addURI("media", "*/audio/albumart", ART);
        MATCHER.addURI("media", "*/audio/albumart/#", ART_ID);
    }

    private SQLiteDatabase db;

    /** Registers a fresh stand-in, loaded from tracks.tsv, for authority "media". */
    public static MediaStoreStandIn register() {
        return Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
    }

    @Override
    public boolean onCreate() {
        // The helper is given no database name, so SQLite keeps the library in memory only. Each
        // call to register() starts again from tracks.tsv, and no insert, update or delete
        // outlives this provider. The device's media library, by contrast, keeps its database on
        // storage.
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, title_key TEXT, artist TEXT, "
                        + "artist_id INTEGER, artist_key TEXT, album TEXT, album_id INTEGER, album_key TEXT, composer TEXT, "
                        + "track INTEGER, year INTEGER, duration INTEGER, date_added INTEGER, _data TEXT, _display_name TEXT, "
                        + "mime_type TEXT, is_music INTEGER DEFAULT 1, is_ringtone INTEGER, is_notification INTEGER, "
                        + "is_alarm INTEGER)");
                db.execSQL("CREATE TABLE artist_names (_id INTEGER PRIMARY KEY, name TEXT UNIQUE)");
                db.execSQL("CREATE TABLE album_names (_id INTEGER PRIMARY KEY, name TEXT UNIQUE)");
                db.execSQL("CREATE TABLE genres (_id INTEGER PRIMARY KEY, name TEXT UNIQUE)");
                db.execSQL("CREATE TABLE genre_map (audio_id INTEGER, genre_id INTEGER)");
                db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY, name TEXT, date_added INTEGER)");
                db.execSQL("CREATE TABLE playlist_map (_id INTEGER PRIMARY KEY, playlist_id INTEGER, audio_id INTEGER, "
                        + "play_order INTEGER)");
                db.execSQL("CREATE TABLE album_art (album_id INTEGER PRIMARY KEY, _data TEXT)");
                db.execSQL("CREATE VIEW albums AS SELECT album_id AS _id, album_id, album, album_key, artist, "
                        + "min(year) AS minyear, max(year) AS maxyear, count(*) AS numsongs FROM audio "
                        + "WHERE is_music != 0 GROUP BY album_id");
                db.execSQL("CREATE VIEW artists AS SELECT artist_id AS _id, artist, artist_key, "
                        + "count(*) AS number_of_tracks, count(DISTINCT album_id) AS number_of_albums FROM audio "
                        + "WHERE is_music != 0 GROUP BY artist_id");
                db.execSQL("CREATE VIEW genre_members AS SELECT a._id AS _id, a._id AS audio_id, m.genre_id AS genre_id, "
                        + prefixed("a") + " FROM genre_map m JOIN audio a ON a._id = m.audio_id");
                db.execSQL("CREATE VIEW playlist_members AS SELECT m._id AS _id, m.audio_id AS audio_id, "
                        + "m.playlist_id AS playlist_id, m.play_order AS play_order, " + prefixed("a")
                        + " FROM playlist_map m JOIN audio a ON a._id = m.audio_id");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        loadTracks();
        return true;
    }

    private static String prefixed(String alias) {
        StringBuilder columns = new StringBuilder();
        for (String column : TRACK_COLUMNS.split(", ")) {
            if (columns.length() > 0) columns.append(", ");
            columns.append(alias).append('.').append(column);
        }
        return columns.toString();
    }

    /** Reads tracks.tsv: title, artist, album, genre, track, year, duration (ms), date added, path. */
    private void loadTracks() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                MediaStoreStandIn.class.getResourceAsStream("tracks.tsv"), StandardCharsets.UTF_8))) {
            reader.readLine();
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty()) continue;
                String[] f = line.split("\t");
                ContentValues values = new ContentValues();
                values.put("title", f[0]);
                values.put("artist", f[1]);
                values.put("album", f[2]);
                values.put("track", Integer.parseInt(f[4]));
                values.put("year", Integer.parseInt(f[5]));
                values.put("duration", Long.parseLong(f[6]));
                values.put("date_added", Long.parseLong(f[7]));
                values.put("_data", f[8]);
                long id = db.insert("audio", null, values);
                db.execSQL("INSERT OR IGNORE INTO genres (name) VALUES (?)", new Object[]{f[3]});
                db.execSQL("INSERT INTO genre_map (audio_id, genre_id) SELECT ?, _id FROM genres WHERE name = ?",
                        new Object[]{id, f[3]});
            }
        } catch (Exception e) {
            throw new IllegalStateException("tracks.tsv", e);
        }
        fillDerivedColumns();
    }

    /** Keys, display names and the album and artist ids follow the names, as the real library does. */
    private void fillDerivedColumns() {
        db.execSQL("INSERT OR IGNORE INTO artist_names (name) SELECT DISTINCT artist FROM audio");
        db.execSQL("INSERT OR IGNORE INTO album_names (name) SELECT DISTINCT album FROM audio");
        db.execSQL("UPDATE audio SET title_key = lower(title), artist_key = lower(artist), album_key = lower(album), "
                + "artist_id = (SELECT _id FROM artist_names WHERE name = audio.artist), "
                + "album_id = (SELECT _id FROM album_names WHERE name = audio.album), "
                + "_display_name = coalesce(_display_name, replace(_data, rtrim(_data, replace(_data, '/', '')), '')), "
                + "mime_type = coalesce(mime_type, 'audio/mpeg')");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Target target = target(uri, selection, selectionArgs);
        if (target.table.equals("playlists") && sortOrder == null) sortOrder = "name";
        if (target.table.equals("playlist_members") && sortOrder == null) sortOrder = "play_order";
        Cursor cursor = db.query(target.table, projection, target.selection, target.args, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = MATCHER.match(uri);
        long id;
        if (match == MEDIA) {
            id = db.insert("audio", null, values);
            fillDerivedColumns();
        } else if (match == PLAYLISTS) {
            ContentValues row = new ContentValues(values);
            if (!row.containsKey("date_added")) row.put("date_added", System.currentTimeMillis() / 1000);
            id = db.insert("playlists", null, row);
        } else if (match == MEMBERS) {
            ContentValues row = new ContentValues(values);
            row.put("playlist_id", Long.parseLong(uri.getPathSegments().get(3)));
            id = db.insert("playlist_map", null, row);
        } else if (match == ART) {
            id = db.insertWithOnConflict("album_art", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } else {
            throw new UnsupportedOperationException("insert " + uri);
        }
        if (id < 0) return null;
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, match == ART ? values.getAsLong("album_id") : id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        int count;
        if (match == MEMBER_ID && "true".equals(uri.getQueryParameter("move"))) {
            count = move(Long.parseLong(uri.getPathSegments().get(3)), Integer.parseInt(uri.getLastPathSegment()),
                    values.getAsInteger("play_order"));
        } else {
            Target target = target(uri, selection, selectionArgs);
            count = db.update(target.writable, values, target.selection, target.args);
            if (target.writable.equals("audio")) fillDerivedColumns();
        }
        if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /** Moves the member at position from to position to; play orders are renumbered 1, 2, 3... */
    private int move(long playlistId, int from, int to) {
        List<Long> members = new ArrayList<>();
        Cursor cursor = db.query("playlist_map", new String[]{"_id"}, "playlist_id = ?",
                new String[]{String.valueOf(playlistId)}, null, null, "play_order");
        while (cursor.moveToNext()) members.add(cursor.getLong(0));
        cursor.close();
        if (from < 0 || from >= members.size() || to < 0 || to >= members.size()) return 0;
        members.add(to, members.remove(from));
        for (int i = 0; i < members.size(); i++) {
            db.execSQL("UPDATE playlist_map SET play_order = ? WHERE _id = ?", new Object[]{i + 1, members.get(i)});
        }
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Target target = target(uri, selection, selectionArgs);
        int count = db.delete(target.writable, target.selection, target.args);
        if (target.writable.equals("playlists")) {
            db.execSQL("DELETE FROM playlist_map WHERE playlist_id NOT IN (SELECT _id FROM playlists)");
        }
        if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (MATCHER.match(uri) != ART_ID) throw new FileNotFoundException(uri.toString());
        Cursor cursor = db.query("album_art", new String[]{"_data"}, "album_id = ?",
                new String[]{uri.getLastPathSegment()}, null, null, null);
        String path = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        if (path == null || !new File(path).isFile()) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** The table a uri reads (and writes), with the id in the uri added to the caller's selection. */
    private Target target(Uri uri, String selection, String[] args) {
        List<String> segments = uri.getPathSegments();
        switch (MATCHER.match(uri)) {
            case MEDIA: return new Target("audio", "audio", selection, args, null, null);
            case MEDIA_ID: return new Target("audio", "audio", selection, args, "_id", segments.get(3));
            case ALBUMS: return new Target("albums", "albums", selection, args, null, null);
            case ARTISTS: return new Target("artists", "artists", selection, args, null, null);
            case GENRES: return new Target("genres", "genres", selection, args, null, null);
            case GENRE_MEMBERS: return new Target("genre_members", "genre_map", selection, args, "genre_id", segments.get(3));
            case PLAYLISTS: return new Target("playlists", "playlists", selection, args, null, null);
            case PLAYLIST_ID: return new Target("playlists", "playlists", selection, args, "_id", segments.get(3));
            case MEMBERS: return new Target("playlist_members", "playlist_map", selection, args, "playlist_id", segments.get(3));
            case MEMBER_ID: return new Target("playlist_members", "playlist_map", selection, args, "_id", segments.get(5));
            case ART: return new Target("album_art", "album_art", selection, args, null, null);
            case ART_ID: return new Target("album_art", "album_art", selection, args, "album_id", segments.get(3));
            default: throw new IllegalArgumentException("Unknown uri " + uri);
        }
    }

    private static final class Target {
        final String table;
        final String writable;
        final String selection;
        final String[] args;

        Target(String table, String writable, String selection, String[] args, String idColumn, String id) {
            this.table = table;
            this.writable = writable;
            if (idColumn == null) {
                this.selection = selection;
                this.args = args;
            } else {
                this.selection = idColumn + " = ?" + (selection == null ? "" : " AND (" + selection + ")");
                List<String> all = new ArrayList<>();
                all.add(id);
                if (args != null) all.addAll(Arrays.asList(args));
                this.args = all.toArray(new String[0]);
            }
        }
    }
}
