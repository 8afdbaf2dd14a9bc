/*
 * Shows the device's music genres in a scrolling list with a fast-scroll handle. Each time the
 * view is created, genres are queried through MusicUtils into the shared PlayerState.genres.
 * loadGenres then turns each one into an AlbumItem appended to items, the list handed to the
 * GenreAdapter. The fast scroller gets the adapter as its section indexer only when the adapter
 * implements SectionIndexer.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import in.lanrerio.s9musicplayer.adapters.GenreAdapter;

import java.util.ArrayList;
import java.util.List;

public class GenreFragment extends Fragment {

    private RecyclerView recyclerView;
    private GenreAdapter adapter;
    /**
     * Parallel to genreNames and PlayerState.genres: index i in each describes the same genre.
     */
    private long[] genreIds;
    private String[] genreNames;
    private boolean loaded = false;
    private RelativeLayout mainContent;
    private FastScroller fastScroller;
    /**
     * Passed to the adapter in onCreateView and filled by loadGenres afterwards.
     */
    private List < AlbumItem > items = new ArrayList < AlbumItem > ();




    /**
     * Fills genreIds and genreNames at the same indices as PlayerState.genres, and appends one item
     * per genre to the list the adapter was built on.
     */
    void loadGenres() {
        adapter.clearGenres();
        ArrayList < Song > list = PlayerState.genres;
        // Both arrays are recreated at the current genre count, so a shorter genre list leaves no
        // stale entries in them.
        genreIds = new long[list.size()];
        genreNames = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            Song s = list.get(i);
            genreIds[i] = s.getId();
            genreNames[i] = s.getName();
            AlbumItem temp = new AlbumItem(s.getName(), null, s.getName(), s.getId());
            items.add(temp);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.genre, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.genrec);
        mainContent = (RelativeLayout) v.findViewById(R.id.main_content);
        fastScroller = (FastScroller) v.findViewById(R.id.genn);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter is built on the still-empty items list, which loadGenres fills a few lines
        // later.
        adapter = new GenreAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
        fastScroller.setRecyclerView(recyclerView);
        // Any adapter that does not implement SectionIndexer gets a null indexer, so the scroller
        // runs without section lookups.
        if (adapter instanceof SectionIndexer) {
            fastScroller.setSectionIndexer((SectionIndexer) adapter);
        } else {
            fastScroller.setSectionIndexer(null);
        }
        // Genres are queried again on every view creation, and this must happen before loadGenres
        // reads them.
        PlayerState.genres = MusicUtils.getGenres(getActivity());
        loadGenres();
        return v;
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
