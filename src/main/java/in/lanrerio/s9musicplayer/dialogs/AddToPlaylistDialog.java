/*
 * Shows the device's MediaStore playlists in a list and adds one song, or an array of songs, to
 * the playlist the user taps. onCreate builds the RecyclerView with an ArtistAdapter over the
 * shared pickerItems list, then loadPlaylists reads playlists in name order into ids and names, so
 * a row position indexes ids. A RecyclerTouchListener sends taps to
 * AddToPlaylistItemClickListener. That listener calls addSongToPlaylist or addSongsToPlaylist,
 * depending on which constructor set multiSelect. Both insert methods read the playlist's largest
 * PLAY_ORDER and number the new members after it.
 */
package in.lanrerio.s9musicplayer.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.widget.Toast;

import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.Helper.Album;
import in.lanrerio.s9musicplayer.Helper.AlbumItem;
import in.lanrerio.s9musicplayer.adapters.ArtistAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddToPlaylistDialog extends Dialog {

    private RecyclerView pickList;
    private ArtistAdapter adapter;
    /**
     * Audio id added when the dialog was built with the single-song constructor.
     */
    long songId;
    private String[] names;
    /**
     * Playlist ids in the same order as the list rows, so the row at position i belongs to ids[i].
     */
    long[] ids;
    Activity activity;
    /**
     * Number of members sent per bulkInsert call; addSongsToPlaylist lowers it for a final partial
     * chunk.
     */
    int batchSize = 1000;
    long[] songIds;
    /**
     * Static, so every dialog instance shares these values.
     */
    private static ContentValues singleValues = null;
    private static ContentValues[] batchValues = null;
    /**
     * Set only by the constructors: false for one songId, true for a songIds array.
     */
    boolean multiSelect = false;

    /**
     * Backing list handed to the adapter; loadPlaylists appends one AlbumItem per playlist.
     */
    private static List<AlbumItem> pickerItems = new ArrayList<AlbumItem>();
    private static List<Album> selectedItems = new ArrayList<Album>();

    public AddToPlaylistDialog(Activity activity, long songId) {
        super(activity);
        this.activity = activity;
        this.songId = songId;
        multiSelect = false;
    }

    public AddToPlaylistDialog(Activity activity, long[] songIds) {
        super(activity);
        this.activity = activity;
        this.songIds = songIds;
        multiSelect = true;
    }


    /**
     * Loads a list of existing playlists
     */
    public void loadPlaylists(final Context context) {
        // The adapter must exist before this call, which is why onCreate creates it before calling
        // here.
        adapter.clearArtists();
        Cursor cursor;

        cursor = queryPlaylists(context);
        // The arrays have 1000 slots and are filled from index 0 in cursor order.
        ids = new long[1000];
        names = new String[1000];

        if (cursor != null && cursor.moveToFirst()) {
            int i = 0;
            do {
                // Column 0 is _ID and column 1 is NAME, following the projection order in
                // queryPlaylists.
                long id = cursor.getLong(0);
                ids[i] = id;
                String name = cursor.getString(1);
                names[i] = name;
                final AlbumItem album = new AlbumItem(name, null, name, 0);
                pickerItems.add(album);
                i++;
            } while (cursor.moveToNext());
        }


        if (cursor != null)
            cursor.close();
    }

    /**
     * Queries for a list of existing playlists
     *
     * @return cursor
     */
    public static final Cursor queryPlaylists(final Context context) {
        // Results are sorted by NAME, so rows and ids both follow alphabetical order.
        return context.getContentResolver().query(
                MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Audio.Playlists._ID,
                        MediaStore.Audio.Playlists.NAME},
                null,
                null,
                MediaStore.Audio.Playlists.NAME);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_playlist_add);
        pickList = (RecyclerView) findViewById(R.id.pickrec);
        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(activity);
        pickList.setLayoutManager(recyclerLayoutManager);
        // The adapter is built here, before loadPlaylists runs, because loadPlaylists calls it
        // first.
        adapter = new ArtistAdapter(activity, pickerItems);
        pickList.setAdapter(adapter);
        adapter.clearArtists();
        loadPlaylists(activity);
        pickList.addOnItemTouchListener(new RecyclerTouchListener(activity.getApplicationContext(),
                pickList, new AddToPlaylistItemClickListener(this)));
    }

    public void addSongsToPlaylist(final Context context, final long[] ids, final long playlistid) {
        int plsize = 0;
        ContentResolver resolver = context.getContentResolver();
        String[] projection = new String[]{
                "max(" + MediaStore.Audio.Playlists.Members.PLAY_ORDER + ")"
        };
        // Members URI of the chosen playlist on external storage; both the query and the inserts
        // use it.
        Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external",
                playlistid);
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // The next play order is the current maximum plus one; if the cursor is null or
                // empty, numbering starts at 0.
                plsize = cursor.getInt(0);
                plsize++;
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Inserts the songs in chunks, appended after the current last play order
        for (int offset = 0; offset < ids.length; offset += 1000) {
            // Example: with 2500 ids, offsets are 0, 1000 and 2000; at 2000, 1000 + 2000 > 2500,
            // so the last chunk shrinks to 500.
            if (batchSize + offset > ids.length) {
                batchSize = ids.length - offset;
            }
            // The static array is reused when the chunk length matches and replaced when it does
            // not.
            if (batchValues == null || batchValues.length != batchSize) {
                batchValues = new ContentValues[batchSize];
            }
            for (int j = 0; j < batchSize; j++) {
                if (batchValues[j] == null) {
                    batchValues[j] = new ContentValues();
                }
                // Example: if the current maximum play order is 4, plsize is 5, and the 2500 songs
                // get play orders 5 to 2504.
                batchValues[j].put(MediaStore.Audio.Playlists.Members.PLAY_ORDER,
                        plsize + offset + j);
                batchValues[j].put(MediaStore.Audio.Playlists.Members.AUDIO_ID,
                        ids[offset + j]);
            }
            resolver.bulkInsert(uri, batchValues);
        }
        Toast.makeText(context, ids.length + " song(s) inserted to playlist", Toast.LENGTH_SHORT).show();
    }

    /**
     * The parameter ids holds one audio id here, which is stored as AUDIO_ID.
     */
    public void addSongToPlaylist(final Context context, final long ids, final long playlistid) {
        int plsize = 0;
        ContentResolver resolver = context.getContentResolver();
        String[] projection = new String[]{
                "max(" + MediaStore.Audio.Playlists.Members.PLAY_ORDER + ")"
        };
        Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external",
                playlistid);
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                plsize = cursor.getInt(0);
                plsize++;
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Same play-order lookup as addSongsToPlaylist, but the song goes in with one insert.
        singleValues = new ContentValues();
        singleValues.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER,
                plsize);
        singleValues.put(MediaStore.Audio.Playlists.Members.AUDIO_ID,
                ids);
        resolver.insert(uri, singleValues);
        Toast.makeText(context, "song inserted to playlist", Toast.LENGTH_SHORT).show();
    }


}
