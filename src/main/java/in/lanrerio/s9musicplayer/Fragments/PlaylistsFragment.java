/*
 * Shows the device's audio playlists from MediaStore in a RecyclerView with a fast scroller, after
 * two fixed entries, "Recently Added" with id -1 and "Most Played" with id -2. The recycler view,
 * adapter, playlist list and id and name arrays are static, so the instance method
 * refreshPlaylists and the static reloadPlaylists share them, and other code can reload without a
 * fragment reference once onCreateView has set them. Each reload goes through the adapter's
 * clearPlaylists, installs a new adapter over the same list, and then appends the fixed entries
 * followed by one item for each playlist row.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import in.lanrerio.s9musicplayer.Helper.Album;
import in.lanrerio.s9musicplayer.Helper.AlbumItem;
import in.lanrerio.s9musicplayer.Library.FastScroller;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.adapters.PlaylistTileAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlaylistsFragment extends Fragment {

    private static RecyclerView recyclerView;
    private static PlaylistTileAdapter adapter;
    private static List<Album> albums = new ArrayList<Album>();
    /**
     * This list is passed to every adapter created here and is refilled by both reload methods.
     */
    private static List<AlbumItem> playlists =  new ArrayList<AlbumItem>();
    private FastScroller scroller;

    private static Cursor cursor;

    private Button createButton;

    /**
     * ids and names are filled in step from the cursor and reallocated at 1000 slots on each
     * reload; a 1001st playlist row would throw ArrayIndexOutOfBoundsException.
     */
    private static long[] ids;
    private static String[] names;

    // Clears the adapter and loads the playlists again
    public void refreshPlaylists(){
        // onCreateView must already have set adapter and recyclerView; otherwise this line throws
        // a NullPointerException.
        adapter.clearPlaylists();
        adapter = new PlaylistTileAdapter(getActivity(), playlists);
        recyclerView.setAdapter(adapter);
        ids = new long[1000];
        names = new String[1000];
        AlbumItem a5 = new AlbumItem("Recently Added",null,"Recently Added",-1);
        AlbumItem a7 = new AlbumItem("Most Played",null,"Most Played",-2);
        playlists.add(a5);
        playlists.add(a7);
        int lenght = 0;
        cursor = queryPlaylists(getActivity());
        // moveToFirst returns false for an empty result, so with no playlists, or with a null
        // cursor, only the two fixed entries are added.
        if(cursor != null && cursor.moveToFirst()){
            do {
                // Column 0 is _ID and column 1 is NAME, following the projection order in
                // queryPlaylists.
                ids[lenght]=cursor.getLong(0);
                long id = cursor.getLong(0);
                String name = cursor.getString(1);
                names[lenght++] = name;
                AlbumItem a = new AlbumItem(name, null, name, id);
                playlists.add(a);
            } while(cursor.moveToNext());
        }
        // The cursor is closed and the field set to null, so the static field holds no open cursor
        // between reloads.
        if(cursor != null){
            cursor.close();
            cursor = null;
        }
    }

    /**
     * Static version of refreshPlaylists that takes an explicit Context; it works only after some
     * instance's onCreateView has set the static adapter and recyclerView.
     */
    public static void reloadPlaylists(Context context){
            adapter.clearPlaylists();
            adapter = new PlaylistTileAdapter(context, playlists);
            recyclerView.setAdapter(adapter);
            ids = new long[1000];
            names = new String[1000];
            AlbumItem a5 = new AlbumItem("Recently Added",null,"Recently Added",-1);
            AlbumItem a7 = new AlbumItem("Most Played",null,"Most Played",-2);
            playlists.add(a5);
            playlists.add(a7);
            int lenght = 0;
            cursor = queryPlaylists(context);
            if(cursor != null && cursor.moveToFirst()){
                do {
                    ids[lenght]=cursor.getLong(0);
                    long id = cursor.getLong(0);
                    String name = cursor.getString(1);
                    names[lenght++] = name;
                    AlbumItem a = new AlbumItem(name, null, name, id);
                    playlists.add(a);
                } while(cursor.moveToNext());
            }
            if(cursor != null){
                cursor.close();
                cursor = null;
            }
    }

    /**
     * Empty public constructor, which the platform needs in order to recreate the fragment.
     */
    public PlaylistsFragment(){
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.playlist, container,false);

        // Find the views
        recyclerView = (RecyclerView) v.findViewById(R.id.playrec);
        scroller = (FastScroller) v.findViewById(R.id.playy);

        // Linear Manager for the RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        // Set the layout manager for the RecyclerView
        recyclerView.setLayoutManager(layoutManager);

        // refreshPlaylists replaces this adapter with a new one a few lines below.
        adapter = new PlaylistTileAdapter(getActivity(), playlists);

        // Set the adapter
        recyclerView.setAdapter(adapter);

        // Init the FastScroller and attach the recycler view to it
        scroller.setRecyclerView(recyclerView);

        // Load the playlists
        refreshPlaylists();

        createButton = (Button) v.findViewById(R.id.gotob);
        createButton.setOnClickListener(new CreatePlaylistClickListener(this));

        return v;
    }

    /**
     * Queries only the id and name of external-storage playlists, in MediaStore's default sort
     * order; the result can be null, and both reload methods check for that.
     */
    public static final Cursor queryPlaylists(Context context) {
        return context.getContentResolver().query(
                MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                new String[] {
                        MediaStore.Audio.Playlists._ID,
                        MediaStore.Audio.Playlists.NAME
                },
                null,
                null,
                MediaStore.Audio.Playlists.DEFAULT_SORT_ORDER
        );
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
