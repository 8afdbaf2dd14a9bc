/*
 * Shows the album library as a two-column grid. onCreateView fills the shared PlayerState.albums
 * list from the device when it is empty, builds AlbumGridAdapter over the fragment's albums list
 * and then fills that list through loadAlbums; taps go through SongTouchListener to
 * AlbumOpenListener. Sort choices in the options menu save a sort string to the "alb_order"
 * preferences and start DataLoadTask to load again.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import in.lanrerio.s9musicplayer.Helper.AlbumItem;
import in.lanrerio.s9musicplayer.Helper.GestureEntry;
import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.Library.FastScroller;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.adapters.AlbumGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class AlbumFragment extends Fragment {


    private RecyclerView recyclerView;
    private FastScroller scroller;
    private AlbumGridAdapter adapter;

    /**
     * One slot per album in PlayerState.albums, sized in onCreateView before PlaceholderTask
     * starts.
     */
    private Bitmap[] bitmaps;


    private View rootView;
    String[] albumNames;
    long[] albumIds;

    private List<GestureEntry> songs = new ArrayList<>();
    /**
     * Backs the adapter: AlbumGridAdapter is constructed over this same list, and loadAlbums
     * appends to it.
     */
    private List<AlbumItem> albums = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle b) {
        super.onActivityCreated(b);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected would not be
        // called, so the sort menu would not appear.
        setHasOptionsMenu(true);
    }



    /**
     * Requires adapter to exist, so it is only called after the adapter is made in onCreateView.
     * albumNames and albumIds get one entry per element of PlayerState.albums, at the same
     * index as the matching AlbumItem.
     */
    void loadAlbums() {
        adapter.clearItems();
        // st2 is the same list as PlayerState.albums, so the array sizes and the loop bound agree;
        // with 3 albums both arrays get length 3 and i runs 0 to 2.
        ArrayList<Song> st2 = PlayerState.albums;
        albumNames = new String[PlayerState.albums.size()];
        albumIds = new long[PlayerState.albums.size()];
        for (int i = 0; i < st2.size(); i++) {
            Song temp = st2.get(i);
            Log.d(temp.getAlbum(), temp.getAlbumId() + "");
            albumNames[i] = temp.getAlbum();
            albumIds[i] = temp.getAlbumId();
            AlbumItem item = new AlbumItem(temp.getAlbum(), null, temp.getArtist(), temp.getAlbumId());
            albums.add(item);

        }
    }

    /**
     * Set to true in onCreateView once the layout is inflated.
     */
    public boolean viewCreated = false;


    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
    }

    /**
     * Preferences file for the album sort choice, stored under the key "order".
     */
    private static String albumOrderPrefs = "alb_order";

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the sort menu items handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_view_by2, menu);
    }

    /**
     * Loads again in the background through DataLoadTask, which receives this fragment.
     */
    public void reloadAlbums() {
        new DataLoadTask(this).execute();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        SharedPreferences.Editor editor = getActivity().getSharedPreferences(AlbumFragment.albumOrderPrefs, Context.MODE_PRIVATE).edit();
        // Each sort case saves a string in the form of an SQL ORDER BY clause, commits it
        // synchronously so it is stored before the reload starts, and returns true to mark the
        // item handled; other ids go to the superclass.
        switch (item.getItemId()) {
            case R.id.menu_sort_by_az:
                editor.putString("order", "album_key");
                editor.commit();
                reloadAlbums();
                return true;
            case R.id.menu_sort_by_za:
                editor.putString("order", "album_key DESC");
                editor.commit();
                reloadAlbums();
                return true;
            case R.id.menu_sort_by_year:
                editor.putString("order", "minyear DESC");
                editor.commit();
                reloadAlbums();
                return true;
            case R.id.menu_sort_by_artist:
                editor.putString("order", "artist");
                editor.commit();
                reloadAlbums();
                return true;
            case R.id.menu_sort_by_track_number:
                editor.putString("order", "numsongs DESC");
                editor.commit();
                reloadAlbums();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private RelativeLayout mainContent;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.album, container, false);
        viewCreated = true;
        mainContent = (RelativeLayout) rootView.findViewById(R.id.main_content);

        // The album list is static shared state, so the device query runs only when it is empty
        // and later views reuse it.
        if (PlayerState.albums.size() <= 0) {
            PlayerState.albums = MusicUtils.getAlbums(getActivity());
        }
        bitmaps = new Bitmap[PlayerState.albums.size()];
        new PlaceholderTask(this).execute();

        recyclerView = (RecyclerView) rootView.findViewById(R.id.albumsong);
        scroller = (FastScroller) rootView.findViewById(R.id.alll);


        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        scroller.setRecyclerView(recyclerView);

        adapter = new AlbumGridAdapter(getActivity(), albums);


        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        // Keeps up to 20 off-screen rows built, so scrolling back to them does not rebind.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        loadAlbums();
        // The touch listener gets the application context, and AlbumOpenListener gets this
        // fragment for handling the tap.
        recyclerView.addOnItemTouchListener(new SongTouchListener(getActivity().getApplicationContext(), recyclerView, new AlbumOpenListener(AlbumFragment.this)));
        return rootView;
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
