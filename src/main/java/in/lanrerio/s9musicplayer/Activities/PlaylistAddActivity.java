package in.lanrerio.s9musicplayer.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import in.lanrerio.s9musicplayer.adapters.IndexedSongListAdapter;
import in.lanrerio.s9musicplayer.adapters.SelectionAdapter;
import in.lanrerio.s9musicplayer.dialogs.AddToPlaylistDialog;
import in.lanrerio.s9musicplayer.Helper.GestureEntry;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks songs, whole albums and whole artists and adds them to the playlist of the intent extras
 * "id" and "name". The search box filters the shown tab; a tap on a result selects it and a tap
 * on a selected entry drops it again.
 */
public class PlaylistAddActivity extends android.support.v7.app.AppCompatActivity {
    private Toolbar toolbar;
    private RecyclerView resultList;
    private RecyclerView selectedList;
    private Button addButton;
    /**
     * 0 songs, 1 albums, 2 artists.
     */
    int currentTab = 0;
    ArrayList<Long> selectedIds = new ArrayList<>();
    List<String> selectedAlbums = new ArrayList<>();
    List<String> selectedArtists = new ArrayList<>();
    List<GestureEntry> selectedSongs = new ArrayList<>();
    SelectionAdapter selectedAdapter;
    List<GestureEntry> results = new ArrayList<>();
    IndexedSongListAdapter resultsAdapter;
    /**
     * The songs, the albums and the artists of the library, in that order, as PlaylistSongsLoader
     * fills them.
     */
    ArrayList<Song> songTracks, albumTracks, artistTracks;
    String[] songTitles, albumTitles, artistTitles;
    /**
     * Index into the shown tab's titles of each result row.
     */
    int[] matchIndexes = new int[0];
    ProgressDialog progressDialog;
    EditText searchEditText;
    String searchText = "";
    View emptyLayout;
    View firstTabView, secondTabView, thirdTabView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist_add);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getExtras().getString("name"));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new FinishAddActivityListener(this));
        searchEditText = (EditText) findViewById(R.id.search_text);
        emptyLayout = findViewById(R.id.empty_layout);
        firstTabView = findViewById(R.id.songs_tab_marker);
        secondTabView = findViewById(R.id.albums_tab_marker);
        thirdTabView = findViewById(R.id.artists_tab_marker);
        resultList = (RecyclerView) findViewById(R.id.search_results);
        selectedList = (RecyclerView) findViewById(R.id.selected_songs);
        addButton = (Button) findViewById(R.id.add_selected);

        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultsAdapter = new IndexedSongListAdapter(this, results);
        resultList.setAdapter(resultsAdapter);
        resultList.addOnItemTouchListener(new PlaylistRecyclerTouchListener(getApplicationContext(), resultList, new AddSelectionClickListener(this)));
        selectedList.setLayoutManager(new LinearLayoutManager(this));
        selectedAdapter = new SelectionAdapter(this, selectedSongs);
        selectedList.setAdapter(selectedAdapter);
        selectedList.addOnItemTouchListener(new PlaylistRecyclerTouchListener(getApplicationContext(), selectedList, new RemoveSelectionClickListener(this)));

        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        findViewById(R.id.songs_tab).setOnClickListener(new ShowSongsTabClickListener(this));
        findViewById(R.id.albums_tab).setOnClickListener(new ShowAlbumsTabClickListener(this));
        findViewById(R.id.artists_tab).setOnClickListener(new ShowArtistsTabClickListener(this));
        addButton.setOnClickListener(new AddSelectedToPlaylistClickListener(this));
        new PlaylistSongsLoader(this).execute();
    }

    /**
     * Shows the titles of the current tab that start with text, ignoring case; "" shows them all.
     * matchIndexes maps each shown row back to its index in the tab's titles.
     */
    void filterTracks(String text) {
        String[] titles = currentTab == 0 ? songTitles : currentTab == 1 ? albumTitles : artistTitles;
        results.clear();
        matchIndexes = new int[titles.length];
        int index = 0;
        for (int i = 0; i < titles.length; i++) {
            if (titles[i] != null && titles[i].toLowerCase().startsWith(text.toLowerCase())) {
                results.add(new GestureEntry(titles[i], titles[i], "", 0));
                matchIndexes[index++] = i;
            }
        }
        resultsAdapter.notifyDataSetChanged();
    }

    /**
     * Appends the songs with these ids to the playlist, after its last song.
     */
    void addTracksToPlaylist(Context context, Long[] ids, long playlistId) {
        long[] songIds = new long[ids.length];
        for (int i = 0; i < ids.length; i++) {
            songIds[i] = ids[i];
        }
        new AddToPlaylistDialog(this, songIds).addSongsToPlaylist(context, songIds, playlistId);
    }
}
