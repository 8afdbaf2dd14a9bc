/*
 * Shows every song in a RecyclerView with a fast scroller and pull-to-refresh. Rows are built from
 * the shared PlayerState.songs list into the items list that the SongAdapter shares. On view
 * creation, and in onRefresh, the song list is fetched on the main thread only when the cache is
 * empty. A sort choice is stored in the "al_order" preferences and triggers SongsRefreshTask,
 * which refetches in the background and then rebuilds rows. Every rebuild clears the adapter
 * before rebuildItems appends.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import in.lanrerio.s9musicplayer.Helper.GestureEntry;
import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.Library.FastScroller;
import in.lanrerio.s9musicplayer.Library.SectionIndexer;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.adapters.SongAdapter;

import java.util.ArrayList;
import java.util.List;

public class SongsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
	
	private RelativeLayout mainLayout;
    Song[] songs;
    /**
     * Static, so it is shared by all instances, and each onCreateView replaces it with the newest
     * view's list.
     */
    private static RecyclerView songRecycler;
	SongAdapter adapter;
	
	/**
	 * The same list object is handed to SongAdapter, so appending here changes what the adapter
	 * shows.
	 */
	private List<Object> items = new ArrayList<Object>();

    private ArrayList<Song> songList;
    /**
     * Name of the preferences file that holds the song sort order under the key "order".
     */
    private static String prefsName = "al_order";
    private FastScroller scroller;
    private SwipeRefreshLayout refreshLayout;
    boolean loading = false;
    public boolean viewCreated = false;

	/**
	 * Adds a list item for every loaded song
     */
    void rebuildItems() {
        songList = PlayerState.songs;
        songs = new Song[items.size()];
        // Each pass appends one row and never removes any, so callers clear the adapter's items
        // first to avoid duplicate rows.
        for(int i=0; i<songList.size(); i++){
            Song currSong = songList.get(i);
            // Row values are the song's toString text, its artist, its duration passed through
            // MusicUtils.formatDuration, its id, and the Song itself.
            GestureEntry song = new GestureEntry(currSong.toString(),
                    currSong.getArtist(),
                    MusicUtils.formatDuration(currSong.getDuration()),
                    currSong.getId(),
                    currSong);
            items.add(song);
        }
        adapter.notifyDataSetChanged();
        // Stops the pull-to-refresh spinner once the rows have been rebuilt.
        refreshLayout.setRefreshing(false);
    }
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		super.onCreateOptionsMenu(menu, menuInflater);
		menuInflater.inflate(R.menu.menu_view_by3, menu);
	}

	public void loadSongs() {
		SongsRefreshTask task = new SongsRefreshTask(this);
		task.execute();
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean toReturn = true;
        // Each case stores a sort clause under "order", such as "year DESC" for the year item,
        // commits it synchronously, and then starts a background reload.
        SharedPreferences.Editor songEdit = getActivity().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        switch (item.getItemId()) {
		case R.id.az:
			 songEdit.putString("order", "title_key");
			 songEdit.commit();
			 loadSongs();
			 break;
		case R.id.za:
			songEdit.putString("order", "title_key DESC");
			songEdit.commit();
			loadSongs();
			break;
		case R.id.artist:
			songEdit.putString("order", "artist");
			songEdit.commit();
			loadSongs();
			break;
		case R.id.album:
			songEdit.putString("order", "album");
			songEdit.commit();
			loadSongs();
			break;
		case R.id.year:
			songEdit.putString("order", "year DESC");
			songEdit.commit();
			loadSongs();
			break;
		case R.id.duration:
			songEdit.putString("order", "duration DESC");
			songEdit.commit();
			loadSongs();
			break;
		// Items not handled here go to the base class, whose result is returned.
		default: 
			toReturn = super.onOptionsItemSelected(item);
        }
        return toReturn;
    }
	
    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Lets this fragment add the menu_view_by3 sort menu.
		setHasOptionsMenu(true);
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);        
	}

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		// Inflate the layout for this fragment
		View frame = inflater.inflate(R.layout.all_songs, container, false);
        viewCreated = true;
	
		songRecycler = (RecyclerView) frame.findViewById(R.id.allsongrec);
		
		mainLayout = (RelativeLayout) frame.findViewById(R.id.main_content); 
		refreshLayout = (SwipeRefreshLayout) frame.findViewById(R.id.songs_refresh);
		refreshLayout.setOnRefreshListener(this);
		// Tells the RecyclerView that item changes do not alter its own size, so it can skip
		// re-measuring itself.
		songRecycler.setHasFixedSize(true);
		scroller = (FastScroller) frame.findViewById(R.id.songggg);
		LinearLayoutManager llMngr = new LinearLayoutManager(getActivity());

		songRecycler.setLayoutManager(llMngr);
		adapter = new SongAdapter(getActivity(), items);
		scroller.setRecyclerView(songRecycler);
        if (adapter instanceof SectionIndexer) {
            scroller.setSectionIndexer((SectionIndexer) adapter);
        } else {
            scroller.setSectionIndexer(null);
        }
        // Fetches synchronously only when no songs are cached. Otherwise the existing shared list
        // is reused.
        if (PlayerState.songs.size() <= 0) {
            PlayerState.songs = MusicUtils.getSongs(getActivity());
        }
        songList = PlayerState.songs;
        adapter.clearItems();
        rebuildItems();
        adapter.notifyDataSetChanged();
        // The adapter is attached after its rows are built, so the first layout already has data.
        songRecycler.setAdapter(adapter);
        return frame;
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

	/**
	 * A swipe only refetches songs when the cache is empty. Otherwise it rebuilds the rows from
	 * the cached list on the main thread.
	 */
	@Override
	public void onRefresh() {
        if(PlayerState.songs.size() <= 0){
            PlayerState.songs = MusicUtils.getSongs(getActivity());
        }
        adapter.clearItems();
        rebuildItems();
    }
}
