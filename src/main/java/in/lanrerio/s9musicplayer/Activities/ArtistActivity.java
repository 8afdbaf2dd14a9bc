/*
 * Shows an artist's albums and songs. onCreate reads the "name" extra and starts a Last.fm
 * artist-info request whose callback gets this activity. It stores the artist's albums in
 * PlayerState.artistAlbums and songs in PlayerState.artistSongs, shuffling the songs when the
 * "shuffle" preference is on. loadAlbums and loadSongs turn those shared lists into rows for a
 * horizontal album strip and a vertical song list; each must run after its adapter exists, since
 * it starts by clearing that adapter. Buttons, the back arrow, app bar offsets and album taps go
 * to listener classes that each receive this activity.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.lanrerio.s9musicplayer.adapters.AlbumListAdapter;
import in.lanrerio.s9musicplayer.adapters.ArtistSongAdapter;
import in.lanrerio.s9musicplayer.Helper.AlbumItem;
import in.lanrerio.s9musicplayer.Helper.GestureEntry;
import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.LastFm.ArtistInfoRequest;
import in.lanrerio.s9musicplayer.LastFm.LastFmApi;
import in.lanrerio.s9musicplayer.Library.CircularImageView;
import in.lanrerio.s9musicplayer.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ArtistActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView artistName;
    private RelativeLayout optionOne,optionTwo;
    CircularImageView artistArt;
    CollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout appBar;
    TextView details;
    private View rootView;
    private RecyclerView albumList;
    private RecyclerView songList;
    private RelativeLayout mainContent;
    private RelativeLayout shuffleButton;
    private RelativeLayout addToQueueButton;
    private RelativeLayout addToPlaylistButton;
    private ArrayList<Song> queueSongs;
    private TextView songCount;
    private TextView albumCount;
    RelativeLayout sortByButton;
    private AlbumListAdapter albumAdapter;
    ArtistSongAdapter songAdapter;
    /**
     * albumTitles, albumArtists and songIds are parallel arrays: index i in each describes the
     * same entry of PlayerState.artistAlbums, and loadAlbums rebuilds all three at that list's
     * size.
     */
    String[] albumTitles;
    String[] albumArtists;
    long[] songIds;
    static String ORDER_KEY="al_order";
    private List<AlbumItem> albums = new ArrayList<>();
    private List<GestureEntry> songs = new ArrayList<>();
    ImageButton playPauseButton;
    /**
     * Artist details load through an ArtistLoadTask bound to this activity; each call creates and
     * executes a fresh task.
     */
    public void loadArtistInfo() {
        (new ArtistLoadTask(this)).execute();

    }
    void loadAlbums()
    {
        // Clearing through the adapter comes first, so loadAlbums needs albumAdapter to be set
        // already.
        albumAdapter.clearAlbums();
                    Log.d("as","asasdasdasd");
                    ArrayList<Song> artistAlbums = PlayerState.artistAlbums;
                    // The arrays are sized to the current list, so an artist with no albums gives
                    // empty arrays and no new rows.
                    albumTitles = new String[artistAlbums.size()];
                    albumArtists = new String[artistAlbums.size()];
                    songIds = new long[artistAlbums.size()];
                    for (int i = 0; i < artistAlbums.size(); i++) {
                        Song a = artistAlbums.get(i);
                        Log.d(albumTitles[i], "dfgdfgdfg dfg    " + a.getId());
                        albumTitles[i] = a.getAlbum();
                        songIds[i] = a.getId();
                        albumArtists[i] = a.getArtist();
                        // The album row takes the album name, no art (null), the artist and the id
                        // from the Song that stands for the album.
                        AlbumItem album = new AlbumItem(a.getAlbum(),null,a.getArtist(),a.getId());
                        albums.add(album);
                    }
    }
    void loadSongs()
    {
        // The same order rule as loadAlbums applies: songAdapter must be built before this runs.
        songAdapter.clearSongs();
        // queueSongs points at the list held in PlayerState.artistSongs, shuffled or not, so the
        // rows follow that order.
        queueSongs = PlayerState.artistSongs;
                    for (int i = 0; i < queueSongs.size(); i++) {
                        Song a = queueSongs.get(i);
                        GestureEntry song = new GestureEntry(a.toString(),a.getArtist(),MusicUtils.getArtPath(a.getAlbumId()),a.getId(),a);
                        songs.add(song);
                    }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist);
        rootView=findViewById(R.id.v);
        mainContent=(RelativeLayout) findViewById(R.id.main_content);
        artistArt=(CircularImageView) findViewById(R.id.artist_art);
        artistName=(TextView) findViewById(R.id.artist_name);
        optionOne=(RelativeLayout) findViewById(R.id.one);
        optionTwo=(RelativeLayout) findViewById(R.id.two);
        details=(TextView) findViewById(R.id.details);
        collapsingToolbar=(CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        addToQueueButton=(RelativeLayout) findViewById(R.id.add_to_queue);
        shuffleButton=(RelativeLayout) findViewById(R.id.shuffle);
        sortByButton=(RelativeLayout) findViewById(R.id.sort_by);
        artistName.setText(getIntent().getExtras().getString("name"));
        addToPlaylistButton=(RelativeLayout) findViewById(R.id.add_to_playlist);
        // The Last.fm request is sent before the local lists load; its result arrives later
        // through ArtistLastFmCallback.
        LastFmApi.getInstance(this).requestArtistInfo(new ArtistInfoRequest(getIntent().getExtras().getString("name")), new ArtistLastFmCallback(this));
        PlayerState.artistAlbums = MusicUtils.getArtistAlbums(this, getIntent().getExtras().getString("name"));
        // The shuffle flag lives in a private preferences file named "shuffle"; a missing flag
        // counts as off.
        SharedPreferences settings = getSharedPreferences("shuffle",MODE_PRIVATE);
        if(settings.getBoolean("shuffle", false)) {
                    ArrayList<Song>  queue = MusicUtils.getArtistSongs(this, getIntent().getExtras().getString("name"));
                    // Seeding with System.nanoTime gives a different order on each creation. The
                    // shuffled list then becomes PlayerState.artistSongs, the same list that
                    // loadSongs reads.
                    long seed = System.nanoTime();
                    Collections.shuffle(queue,new Random(seed));
                    PlayerState.artistSongs = queue;
                } else {
                    PlayerState.artistSongs = MusicUtils.getArtistSongs(this, getIntent().getExtras().getString("name"));
                }
        toolbar=(Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        assert toolbar != null;
        toolbar.setNavigationOnClickListener(new ArtistBackListener(this));
        albumList=(RecyclerView) findViewById(R.id.alinart);
        songList=(RecyclerView) findViewById(R.id.mainsongs);
        albumCount=(TextView) findViewById(R.id.totalb);
        songCount=(TextView) findViewById(R.id.totsong);
        // Both counts come straight from the sizes of the shared lists, for example 3 albums and
        // 27 songs.
        albumCount.setText(PlayerState.artistAlbums.size()+" albumbs");
        songCount.setText(PlayerState.artistSongs.size()+" songs");
        playPauseButton=(ImageButton) findViewById(R.id.play_pause);
        if (PlayerState.isPaused) {
            playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.play_primary));
        } else {
            playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.pause_primary));
        }
        appBar=(AppBarLayout)findViewById(R.id.appbar);
        // ArtistAppBarListener is told of every offset change as the app bar collapses or expands.
        appBar.addOnOffsetChangedListener(new ArtistAppBarListener(this));
        // Albums scroll sideways, while the songs below use a vertical manager.
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        albumList.setLayoutManager(llm);
        albumAdapter=new AlbumListAdapter(this,albums);
        albumList.setAdapter(albumAdapter);
        // This runs only after setAdapter above, because loadAlbums clears albumAdapter first.
        loadAlbums();
        // Taps on album rows are caught by an item-touch listener on the RecyclerView and passed
        // to ArtistRowListener.
        albumList.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), albumList, new ArtistRowListener(this)));
        songAdapter=new ArtistSongAdapter(this,songs);
        LinearLayoutManager linearLayout = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        songList.setLayoutManager(linearLayout);
        songList.setAdapter(songAdapter);
        // As with the albums, songAdapter is created and attached before loadSongs clears it.
        loadSongs();

        addToPlaylistButton.setOnClickListener(new ArtistPlaylistListener(this));
        addToQueueButton.setOnClickListener(new ArtistAddPromptListener(this));
        shuffleButton.setOnClickListener(new ArtistShuffleClickListener(this));
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        sortByButton.setOnClickListener(new ArtistSortListener(this));


    }
    /**
     * Mirrors the icon choice in onCreate: a play icon while PlayerState.isPaused is true, a pause
     * icon otherwise. Call it after that flag changes.
     */
    public void updatePlayPauseIcon() {
        if (PlayerState.isPaused) {
            playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.play_primary));
        } else {
            playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.pause_primary));
        }
    }
}
