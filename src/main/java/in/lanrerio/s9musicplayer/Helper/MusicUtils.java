/*
 * Builds Song lists from Android's MediaStore through the context's ContentResolver. Three private
 * helpers turn cursor rows into Songs: querySongs for tracks, queryAlbums for albums, and
 * queryNames for id and name pairs. The public methods differ mostly in the uri, selection,
 * arguments and sort order they pass. Stored sort orders are read through order(), falling back to
 * a MediaStore key column. The "Most Played" list is built from PlayHistoryDatabase instead of
 * MediaStore.
 */
package in.lanrerio.s9musicplayer.Helper;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import in.lanrerio.s9musicplayer.c.PlayHistoryDatabase;

/**
 * Reads songs, albums, artists, genres and playlists from the device's media library, in the sort
 * orders the sort menus store, and formats times. Every list is a new ArrayList the caller may
 * change.
 */
public class MusicUtils {

    /**
     * Appending an album id gives the content uri that getAlbumArt opens; for album 7,
     * ".../albumart/7".
     */
    private static final String ART_URI = "content://media/external/audio/albumart/";

    /**
     * querySongs reads these by position 0 to 9, so reordering or inserting a column shifts every
     * field it sets. Slot 0 is replaced per query by the uri's own id column.
     */
    private static final String[] SONG_COLUMNS = {
            MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.ARTIST_ID,
            MediaStore.Audio.Media.COMPOSER, MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA};

    /**
     * Drops rows whose IS_MUSIC flag is 0.
     */
    private static final String IS_MUSIC = MediaStore.Audio.Media.IS_MUSIC + "!=0";

    /** The whole library, in the songs tab's order, so that an index means the same song in both. */
    public static ArrayList<Song> getAllSongs(Context context) {
        return getSongs(context);
    }

    public static ArrayList<Song> loadAllSongs(Context context) {
        return getAllSongs(context);
    }

    public static ArrayList<Song> getSongs(Context context) {
        // The string stored under "order" in the "al_order" file goes straight into the query as
        // its sort clause, so it must name valid columns of the audio media table.
        return querySongs(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media._ID,
                IS_MUSIC, null, order(context, "al_order", "order", MediaStore.Audio.Media.TITLE_KEY));
    }

    /** One Song per album: album, artist, and the album id as id and album id. */
    public static ArrayList<Song> getAlbums(Context context) {
        // Albums keep their own sort order, under "order" in "alb_order".
        return queryAlbums(context, null, null, order(context, "alb_order", "order", MediaStore.Audio.Albums.ALBUM_KEY));
    }

    public static ArrayList<Song> getArtistAlbums(Context context, String artist) {
        // Exact match on the artist name, always in album-key order and never in a stored order.
        return queryAlbums(context, MediaStore.Audio.Albums.ARTIST + "=?", new String[]{artist},
                MediaStore.Audio.Albums.ALBUM_KEY);
    }

    /** One Song per artist: the artist name, and its id as id and artist id. */
    public static ArrayList<Song> getArtists(Context context) {
        ArrayList<Song> list = new ArrayList<>();
        // Artists use the sort order stored in "ar_order".
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Artists._ID, MediaStore.Audio.Artists.ARTIST}, null, null,
                order(context, "ar_order", "order", MediaStore.Audio.Artists.ARTIST_KEY));
        // A null cursor gives an empty list rather than an exception.
        if (cursor == null) return list;
        while (cursor.moveToNext()) {
            Song song = new Song();
            song.setId(cursor.getLong(0));
            song.setArtistId(cursor.getLong(0));
            song.setArtist(cursor.getString(1));
            song.setTitle(cursor.getString(1));
            list.add(song);
        }
        cursor.close();
        return list;
    }

    /** One Song per genre: the genre id as id, and its name as title. */
    public static ArrayList<Song> getGenres(Context context) {
        // Genres, like playlists, are sorted by name.
        return queryNames(context, MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, MediaStore.Audio.Genres.NAME);
    }

    public static ArrayList<Song> getPlaylists(Context context) {
        return queryNames(context, MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, MediaStore.Audio.Playlists.NAME);
    }

    /** Songs of the album; an empty artist means any artist. */
    public static ArrayList<Song> getAlbumSongs(Context context, String album, String artist) {
        String selection = IS_MUSIC + " AND " + MediaStore.Audio.Media.ALBUM + "=?";
        String[] args = {album};
        // A null or empty artist leaves only the album filter, so ("Greatest Hits", "") matches
        // that album from every artist.
        if (artist != null && !artist.isEmpty()) {
            selection += " AND " + MediaStore.Audio.Media.ARTIST + "=?";
            args = new String[]{album, artist};
        }
        // Uses the "order_alb" key of the same file, so songs inside an album can be ordered apart
        // from the songs tab.
        return querySongs(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media._ID,
                selection, args, order(context, "al_order", "order_alb", MediaStore.Audio.Media.TITLE_KEY));
    }

    /** Songs of the artist, given by name or by artist id. */
    public static ArrayList<Song> getArtistSongs(Context context, String artist) {
        // The same string fills both placeholders: "42" matches artist id 42 as well as an artist
        // named "42".
        return querySongs(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media._ID,
                IS_MUSIC + " AND (" + MediaStore.Audio.Media.ARTIST + "=? OR " + MediaStore.Audio.Media.ARTIST_ID + "=?)",
                new String[]{artist, artist}, order(context, "al_order", "order_art", MediaStore.Audio.Media.TITLE_KEY));
    }

    public static ArrayList<Song> getGenreSongs(Context context, long genreId) {
        // In a members uri the track id is in AUDIO_ID, so each Song's id is the audio id rather
        // than the member row's id.
        return querySongs(context, MediaStore.Audio.Genres.Members.getContentUri("external", genreId),
                MediaStore.Audio.Genres.Members.AUDIO_ID, null, null, MediaStore.Audio.Media.TITLE_KEY);
    }

    public static int getGenreSongCount(Context context, long genreId) {
        // Runs the whole genre query and counts the resulting list.
        return getGenreSongs(context, genreId).size();
    }

    /**
     * Songs of a playlist, each with its audio id as id. Id -1 is "Recently Added" (newest first)
     * and id -2 "Most Played" (the play history, most played first).
     */
    public static ArrayList<Song> getPlaylistSongs(Context context, long playlistId) {
        // Sorted by DATE_ADDED descending, so the newest song is first.
        if (playlistId == -1) {
            return querySongs(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media._ID,
                    IS_MUSIC, null, MediaStore.Audio.Media.DATE_ADDED + " DESC");
        }
        if (playlistId == -2) {
            ArrayList<Song> list = new ArrayList<>();
            // Each history entry is copied field by field into a new Song.
            List<Album> played = new PlayHistoryDatabase(context).getMostPlayed();
            for (Album album : played) {
                Song song = new Song();
                song.setId(album.getId());
                song.setTitle(album.getName());
                song.setArtist(album.getArtist());
                song.setAlbum(album.getAlbum());
                // The history keeps album id and duration as text; text that does not parse
                // becomes 0.
                song.setAlbumId(parseLong(album.getAlbumId()));
                // The history's composer field is what fills the display name here.
                song.setDisplayName(album.getComposer());
                song.setPath(album.getData());
                song.setDuration(parseLong(album.getDuration()));
                list.add(song);
            }
            return list;
        }
        // Sorting by PLAY_ORDER keeps the playlist's own order.
        return querySongs(context, MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId),
                MediaStore.Audio.Playlists.Members.AUDIO_ID, null, null, MediaStore.Audio.Playlists.Members.PLAY_ORDER);
    }

    /**
     * The library's song for a file path. A file the library does not know (one opened from another
     * app) still gives a Song, with its file name as title.
     */
    public static Song getSongFromPath(String path, Context context) {
        // Exact match on the stored file path, with no sort order.
        ArrayList<Song> found = querySongs(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA + "=?", new String[]{path}, null);
        // When several rows share the path, the first one is used.
        if (!found.isEmpty()) return found.get(0);
        Song song = new Song();
        song.setPath(path);
        // A null path gives an empty title; "/sdcard/Music/a.mp3" gives "a.mp3".
        song.setTitle(path == null ? "" : new File(path).getName());
        song.setDisplayName(song.getTitle());
        return song;
    }

    /** The album's art, scaled down, or null when it has none. */
    public static Bitmap getAlbumArt(Context context, long albumId) {
        try {
            ContentResolver resolver = context.getContentResolver();
            Uri uri = Uri.parse(getArtPath(albumId));
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This pass reads only the image size into outWidth, with no pixels decoded.
            options.inJustDecodeBounds = true;
            InputStream in = resolver.openInputStream(uri);
            if (in == null) return null;
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            // The following loop doubles the sample size while the next halving stays at least 300
            // wide. For width 1200: 600 ≥ 300 gives 2, 300 ≥ 300 gives 4, and 150 stops it, so the
            // image decodes 300 wide.
            options.inSampleSize = 1;
            while (options.outWidth / (options.inSampleSize * 2) >= 300) options.inSampleSize *= 2;
            options.inJustDecodeBounds = false;
            in = resolver.openInputStream(uri);
            // Decodes from a second stream because the bounds pass used up the first.
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            // Any failure, such as an album with no art or an unreadable stream, gives null.
            return null;
        }
    }

    public static String getArtPath(long albumId) {
        return ART_URI + albumId;
    }

    /** m:ss, or h:mm:ss from an hour on. */
    public static String formatTime(int ms) {
        // The int is widened to long, so no format is lost.
        return formatDuration(ms);
    }

    public static String formatDuration(long ms) {
        // Integer division drops the leftover milliseconds, so 59999 ms shows as 0:59.
        long seconds = ms / 1000;
        if (seconds >= 3600) {
            // For 3725000 ms: 3725 s gives "1:02:05".
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        // For 125000 ms: 125 s gives "2:05". Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public static boolean isServiceRunning(String className, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Compares against the fully qualified class name, exactly.
            if (className.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean supportsBigNotification() {
        // Expanded notification layouts came with Jelly Bean (API 16).
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean supportsRemoteControl() {
        // The remote control client API came with Ice Cream Sandwich (API 14).
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    private static String order(Context context, String prefs, String key, String fallback) {
        // Returns the fallback when the key was never stored in that preferences file.
        return context.getSharedPreferences(prefs, Context.MODE_PRIVATE).getString(key, fallback);
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            // Null, empty or non-numeric text becomes 0; Long.parseLong throws
            // NumberFormatException for null too.
            return 0;
        }
    }

    /** Tracks of a uri; idColumn is the column that holds the track id there. */
    private static ArrayList<Song> querySongs(Context context, Uri uri, String idColumn, String selection,
                                              String[] args, String sortOrder) {
        ArrayList<Song> list = new ArrayList<>();
        // Changes a clone so the shared SONG_COLUMNS keeps _ID for later calls.
        String[] columns = SONG_COLUMNS.clone();
        columns[0] = idColumn;
        // Null selection arguments and a null sort order are passed as they are; a null sort order
        // means the provider's default order.
        Cursor cursor = context.getContentResolver().query(uri, columns, selection, args, sortOrder);
        if (cursor == null) return list;
        while (cursor.moveToNext()) {
            Song song = new Song();
            // Reads by position, matching SONG_COLUMNS: 0 id, 1 title, 2 artist, 3 album, 4 album
            // id, 5 artist id, 6 composer, 7 display name, 8 duration, 9 path.
            song.setId(cursor.getLong(0));
            song.setTitle(cursor.getString(1));
            song.setArtist(cursor.getString(2));
            song.setAlbum(cursor.getString(3));
            song.setAlbumId(cursor.getLong(4));
            song.setArtistId(cursor.getLong(5));
            song.setComposer(cursor.getString(6));
            song.setDisplayName(cursor.getString(7));
            song.setDuration(cursor.getLong(8));
            song.setPath(cursor.getString(9));
            list.add(song);
        }
        cursor.close();
        return list;
    }

    private static ArrayList<Song> queryAlbums(Context context, String selection, String[] args, String sortOrder) {
        ArrayList<Song> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Albums._ID, MediaStore.Audio.Albums.ALBUM, MediaStore.Audio.Albums.ARTIST},
                selection, args, sortOrder);
        if (cursor == null) return list;
        while (cursor.moveToNext()) {
            Song song = new Song();
            song.setId(cursor.getLong(0));
            // The album's _ID serves as both id and album id, so getAlbumArt can take either.
            song.setAlbumId(cursor.getLong(0));
            song.setAlbum(cursor.getString(1));
            // The album name is also put in the title, so album rows show it as their title.
            song.setTitle(cursor.getString(1));
            song.setArtist(cursor.getString(2));
            list.add(song);
        }
        cursor.close();
        return list;
    }

    /** Rows of _ID and a name column, such as genres and playlists. */
    private static ArrayList<Song> queryNames(Context context, Uri uri, String nameColumn) {
        ArrayList<Song> list = new ArrayList<>();
        // Both genre and playlist tables use the "_id" column name, and rows come back sorted by
        // the name column.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_id", nameColumn}, null, null, nameColumn);
        if (cursor == null) return list;
        while (cursor.moveToNext()) {
            Song song = new Song();
            song.setId(cursor.getLong(0));
            song.setTitle(cursor.getString(1));
            list.add(song);
        }
        cursor.close();
        return list;
    }
}
