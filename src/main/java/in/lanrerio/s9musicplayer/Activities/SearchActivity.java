/*
 * Search screen that filters song, album or artist titles by prefix and lists the matches in a
 * RecyclerView. onCreate starts SearchDataLoader and wires the tab, cancel and clear listeners. It
 * also attaches a SearchQueryWatcher to the text box and builds the adapter over results. filter
 * reads searchMode to pick which title array to scan, appends a GestureEntry per match to results,
 * and records each match's source position in matchedIndices. That way the k-th listed result maps
 * back to its array.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.lanrerio.s9musicplayer.Helper.GestureEntry;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.adapters.SongListAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity {

    EditText searchEdit;

    RelativeLayout songsLayout, albumLayout, artistLayout, fragmentContainer;
    TextView songTab, albumTab, artistTab;
    ImageView cancelEditIcon;

    private Button cancelButton;

    String searchText = "";

    /**
     * 0 scans songTitles, 1 scans albumTitles, and any other value scans artistTitles. The default
     * of 0 matches the songs tab highlighted in onCreate.
     */
    int searchMode;

    String[] songTitles;
    long[] albumIds;

    String[] albumTitles;
    long[] artistAlbumIds;
    String[] artistTitles;

    ProgressDialog progressDialog;


    private RecyclerView recyclerView;
    SongListAdapter adapter;
    private List<GestureEntry> results = new ArrayList<>();
    /**
     * Rebuilt by each filter call. Only the first entries, one per match, are meaningful; the rest
     * stay 0.
     */
    int[] matchedIndices;
    private ArrayList<String> history = new ArrayList<>();
    ArrayList<Song> songList = new ArrayList<>();

    Type recentType = new StringListTypeToken(this).getType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Zero for both animation resources turns off the transition when this screen opens.
        overridePendingTransition(0, 0);

        setContentView(R.layout.activity_search);


        // Started before the views are looked up. The title arrays that filter reads stay null
        // until something assigns them.
        new SearchDataLoader(this).execute();

        searchEdit = (EditText) findViewById(R.id.search_edit);
        songsLayout = (RelativeLayout) findViewById(R.id.songs);
        albumLayout = (RelativeLayout) findViewById(R.id.album);
        artistLayout = (RelativeLayout) findViewById(R.id.artist);
        fragmentContainer = (RelativeLayout) findViewById(R.id.fragment_container);

        songTab = (TextView) findViewById(R.id.st);
        albumTab = (TextView) findViewById(R.id.at);
        artistTab = (TextView) findViewById(R.id.art);

        cancelButton = (Button) findViewById(R.id.cancel);
        cancelEditIcon = (ImageView) findViewById(R.id.cancel_edit);

        cancelButton.setOnClickListener(new SearchCloseClickListener(this));

        cancelEditIcon.setOnClickListener(new SearchClearClickListener(this));


        // The prefilled text is set before SearchQueryWatcher is attached below, so setting it
        // here does not trigger that watcher.
        if (getIntent().hasExtra("string")) {
            searchEdit.setText(getIntent().getExtras().getString("string"));
        }


        searchEdit.addTextChangedListener(new SearchQueryWatcher(this));
        // The songs tab starts highlighted, in step with searchMode's default of 0.
        songsLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.rectangle_opaque));
        songTab.setTextColor(getResources().getColor(R.color.colorPrimary));

        songsLayout.setOnClickListener(new SearchSongsTabListener(this));

        albumLayout.setOnClickListener(new SearchAlbumsTabListener(this));

        artistLayout.setOnClickListener(new SearchArtistsTabListener(this));


        recyclerView = (RecyclerView) findViewById(R.id.search_recy);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);


        recyclerView.setLayoutManager(layoutManager);

        adapter = new SongListAdapter(this, results);
        recyclerView.setAdapter(adapter);
        // Item taps go to SearchResultClickHandler. The gesture detector inside is built with the
        // application context, not this activity.
        recyclerView.addOnItemTouchListener(new SearchRecyclerTouchListener(getApplicationContext(), recyclerView, new SearchResultClickHandler(this)));


    }


    /**
     * Case-insensitive prefix match. Each title is cut to the query's length and checked with
     * contains, which for strings of equal length means equality. For example, the query "lo"
     * keeps "Love Me" (cut to "Lo") but not "Hello" (cut to "He"). A title shorter than the query
     * is compared as "" and matches only an empty query. An empty query matches every title.
     */
    void filter(String text) {
        int index = 0;
        adapter.clearSongs(); // Make sure that the adapter is clear
        String[] titles = searchMode == 0 ? songTitles : searchMode == 1 ? albumTitles : artistTitles;
        // Sized to the active array so every possible match has a slot. For example, titles Abba,
        // Blur and Adele with the query "a" give 0, 2 and 0, where the last 0 is an unused slot.
        matchedIndices = new int[titles == null ? 0 : titles.length]; // One index for each title at most
        // Check if searching by songs, albums or artists
        try {
            // If the chosen array is null, the loop throws and the catch leaves no matches. Any
            // other exception also ends the scan, keeping the matches found so far.
            if (searchMode == 0)
                // Loop through every song title
                for (int i = 0; i < songTitles.length; i++) {
                    String s = "";
                    if (songTitles[i].length() >= text.length())
                        s = songTitles[i].substring(0, text.length());
                    if (s.toLowerCase().contains(text.toLowerCase())) {
                        GestureEntry de = new GestureEntry(songTitles[i], songTitles[i], "", 0);
                        results.add(de);
                        // index counts matches, so it stays in step with the entries this call
                        // appends to results.
                        matchedIndices[index++] = i;
                    }

                }
            else if (searchMode == 1)

                // Loop through every album title
                for (int i = 0; i < albumTitles.length; i++) {
                    String s = "";
                    if (albumTitles[i].length() >= text.length())
                        s = albumTitles[i].substring(0, text.length());
                    if (s.toLowerCase().contains(text.toLowerCase())) {
                        GestureEntry de = new GestureEntry(albumTitles[i], albumTitles[i], "", 0);
                        results.add(de);
                        matchedIndices[index++] = i;
                    }

                }
            else
                // Loop through every artist title
                for (int i = 0; i < artistTitles.length; i++) {
                    String s = "";
                    if (artistTitles[i].length() >= text.length())
                        s = artistTitles[i].substring(0, text.length());
                    if (s.toLowerCase().contains(text.toLowerCase())) {
                        GestureEntry de = new GestureEntry(artistTitles[i], artistTitles[i], "", 0);
                        results.add(de);
                        matchedIndices[index++] = i;
                    }

                }
        } catch (Exception e) {


        }

    }


}
