/*
 * Shows the artist list in a RecyclerView with a fast scroller, building one row per entry of the
 * shared PlayerState.artists list. On first view creation the list is fetched synchronously if the
 * cache is empty. A sort choice from the options menu is stored in the "ar_order" preferences and
 * then triggers a background reload through ArtistsLoadTask, which calls buildArtistList again
 * when it finishes. The fragment and its adapter share the artistItems list.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import in.lanrerio.s9musicplayer.Helper.AlbumItem;
import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.Library.FastScroller;
import in.lanrerio.s9musicplayer.Library.SectionIndexer;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.adapters.ArtistAdapter;

import java.util.ArrayList;
import java.util.List;

public class ArtistsFragment extends Fragment  {
	
	private RelativeLayout mainLayout;
	private String[] artistNames;
    /**
     * Name of the preferences file that holds the artist sort order under the key "order".
     */
    private static String artistPrefs = "ar_order";

	private RecyclerView artistRecycler;
	private FastScroller scroller;

	private ArtistAdapter adapter;
	private List<AlbumItem> artistItems = new ArrayList<AlbumItem>();
    private String viewMode = "grid";
    /**
     * Set once the view has been inflated; it is never reset to false here.
     */
    public boolean viewCreated = false;


	/**
	 * Converts each Song in PlayerState.artists into an AlbumItem and appends it to artistItems,
	 * keeping artistNames in the same index order. A NullPointerException raised anywhere in the
	 * build, for example when the adapter or the shared list is null, stops the build silently and
	 * leaves the items added up to that point.
	 */
	void buildArtistList() {
		try {
			adapter.clearArtists();
			ArrayList<Song> artists = PlayerState.artists;
			// Allocated per build, so its length always matches the current artist count.
			artistNames = new String[artists.size()];
			for (int i = 0; i < artists.size(); i++) {
				Song thisArtist = artists.get(i);
				artistNames[i] = thisArtist.getArtist();
				// Arguments are taken from the Song in this order: album, no second value, artist,
				// then id.
				AlbumItem currAl = new AlbumItem(thisArtist.getAlbum(),
						null,
						thisArtist.getArtist(),
						thisArtist.getId() 
						);
				artistItems.add(currAl);
			}
		} catch (NullPointerException npe) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
       super.onActivityCreated(savedInstanceState);

        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected would not
        // be invoked.
        setHasOptionsMenu(true);
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_view_by, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean toReturn = true;
        // Each case stores a sort clause under "order", for example "number_of_tracks DESC" for
        // the nos item. commit writes it synchronously before loadArtists starts the reload.
        SharedPreferences.Editor songEdit = getActivity().getSharedPreferences(artistPrefs, Context.MODE_PRIVATE).edit();
        switch (item.getItemId()) {
            case R.id.az:
                songEdit.putString("order", "artist_key");
                songEdit.commit();
                loadArtists();
                break;
            case R.id.za:
                songEdit.putString("order", "artist_key DESC");
                songEdit.commit();
                loadArtists();
                break;
            case R.id.nos:
                songEdit.putString("order", "number_of_tracks DESC");
                songEdit.commit();
                loadArtists();
                break;
            case R.id.noa:
                songEdit.putString("order", "number_of_albums DESC");
                songEdit.commit();
                loadArtists();
                break;
            // Unhandled items go to the base class, whose result is returned.
            default:
                toReturn = super.onOptionsItemSelected(item);
        }
        return toReturn;
    }

	public void loadArtists() {
		// A new task is needed for each reload, because an AsyncTask instance can be executed only
		// once.
		ArtistsLoadTask task = new ArtistsLoadTask(this);
		task.execute();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		View frame = inflater.inflate(R.layout.artist, container, false);
        viewCreated = true;
        // The artist query runs on the main thread here, and only when the shared cache is empty.
        // Otherwise the cached list is reused.
        if (PlayerState.artists.size() <= 0) {
            PlayerState.artists = MusicUtils.getArtists(getActivity());
        }
		mainLayout = (RelativeLayout) frame.findViewById(R.id.main_content);
		artistRecycler = (RecyclerView) frame.findViewById(R.id.artistrec);
		scroller = (FastScroller) frame.findViewById(R.id.arrrt);
		LinearLayoutManager llMngr = new LinearLayoutManager(getActivity());
		artistRecycler.setLayoutManager(llMngr);

		// The adapter receives the same artistItems list that buildArtistList appends to.
		adapter = new ArtistAdapter(getActivity(), artistItems);
		artistRecycler.setAdapter(adapter);

		scroller.setRecyclerView(artistRecycler);
        // The fast scroller shows section labels only when the adapter implements SectionIndexer.
        // Otherwise it is given null.
        if (adapter instanceof SectionIndexer) {
            scroller.setSectionIndexer((SectionIndexer) adapter);
        } else {
            scroller.setSectionIndexer(null);
        }
		// Runs after the adapter exists, because buildArtistList calls adapter.clearArtists first.
		buildArtistList();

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
}
