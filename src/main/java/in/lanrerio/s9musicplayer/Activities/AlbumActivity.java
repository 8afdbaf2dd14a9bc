/*
 * Shows one album's songs. onCreate binds the views and fills the header from the "name" and "id"
 * intent extras. It then loads the album's tracks into the shared PlayerState.albumSongs and wraps
 * each track as a GestureEntry row in songs. Button behaviour lives in separate listener classes
 * that each receive this activity, so they can reach its package-visible fields and its public
 * methods updatePlayPauseIcon and loadAlbumSongs. The play/pause icon is read from
 * PlayerState.isPaused only once at creation, so updatePlayPauseIcon must be called whenever that
 * flag changes.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.lanrerio.s9musicplayer.adapters.AlbumSongAdapter;
import in.lanrerio.s9musicplayer.Helper.GestureEntry;
import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.Library.FastScroller;
import in.lanrerio.s9musicplayer.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends android.support.v7.app.AppCompatActivity {
    private Toolbar toolbar;
    private TextView albumName;
    private ImageView albumArt;
    private RecyclerView songList;
    private FastScroller scroller;
    private RelativeLayout shuffleButton;
    AlbumSongAdapter adapter;
    private RelativeLayout addToQueueButton;
    private RelativeLayout addToPlaylistButton;
    RelativeLayout sortByButton;
    static String ORDER_KEY="al_order";
    ImageButton playPauseButton;
    /**
     * Row list handed to the adapter in onCreate; entries are appended after the adapter is built,
     * one per song in PlayerState.albumSongs and in the same order.
     */
    List<GestureEntry> songs = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        toolbar=(Toolbar) findViewById(R.id.toolbar);
        albumName=(TextView) findViewById(R.id.album_name);
        albumArt=(ImageView) findViewById(R.id.album_art);
        addToQueueButton=(RelativeLayout) findViewById(R.id.add_to_queue);
        shuffleButton=(RelativeLayout) findViewById(R.id.shuffle);
        sortByButton=(RelativeLayout) findViewById(R.id.sort_by);
        addToPlaylistButton=(RelativeLayout) findViewById(R.id.add_to_playlist);
        toolbar.setTitle("");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        assert toolbar != null;
        toolbar.setNavigationOnClickListener(new AlbumCloseListener(this));
        playPauseButton=(ImageButton) findViewById(R.id.play_pause);
        // The button shows the action it would perform: a play icon while paused, a pause icon
        // while playing.
        if (PlayerState.isPaused) {
            playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.play_primary));
        } else {
            playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.pause_primary));
        }
        if (getIntent().hasExtra("name")) {
            albumName.setText((getIntent().getExtras().getString("name")).toUpperCase());
            toolbar.setTitle((getIntent().getExtras().getString("name")).toUpperCase());
            ImageLoader.getInstance().displayImage("content://media/external/audio/albumart/"+getIntent().getExtras().getLong("id"), albumArt, new DisplayImageOptions.Builder().cacheInMemory(true).showImageOnFail(R.drawable.blurback).resetViewBeforeLoading(true).build());
        } else {
            albumName.setText("UNKNOWN");
            toolbar.setTitle("UNKNOWN");
            albumArt.setImageResource(R.drawable.blurback);
        }

        try {
            songList = (RecyclerView) findViewById(R.id.album_song);
            scroller = (FastScroller) findViewById(R.id.album_scroll);
            scroller.setRecyclerView(songList);

        } catch (ClassCastException e) {
        }

        LinearLayoutManager llm = new LinearLayoutManager(this);
        songList.setLayoutManager(llm);
        adapter=new AlbumSongAdapter(this,songs);
        songList.setAdapter(adapter);
        // The album is looked up by its "name" and "status" extras, and the result is stored in
        // PlayerState so the listeners and other screens share the same list.
        PlayerState.albumSongs=MusicUtils.getAlbumSongs(this, getIntent().getExtras().getString("name"), getIntent().getExtras().getString("status"));
        ArrayList<Song> albumSongs=PlayerState.albumSongs;
        for(int i=0;i<albumSongs.size();i++)
        {
            Song s=albumSongs.get(i);
            // Each row keeps the song's display text, artist, album-art path, id and the Song
            // itself, so a row can act on the full Song.
            GestureEntry song = new GestureEntry(s.toString(), s.getArtist(),MusicUtils.getArtPath(s.getAlbumId()), s.getId(),s);
            songs.add(song);

        }
        // Each listener gets this activity and works through its fields and PlayerState.
        addToPlaylistButton.setOnClickListener(new AlbumPlayAllListener(this));
        playPauseButton.setOnClickListener(new AlbumPlayClickListener(this));
        addToQueueButton.setOnClickListener(new AddToQueueClickListener(this));
        shuffleButton.setOnClickListener(new AlbumShuffleListener(this));
        sortByButton.setOnClickListener(new AlbumSortListener(this));

    }
    /**
     * Repeats the icon choice made in onCreate; call it after PlayerState.isPaused changes so the
     * button matches the new state.
     */
    public void updatePlayPauseIcon() {
        if (PlayerState.isPaused) {
            playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.play_primary));
        } else {
            playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.pause_primary));
        }
    }
    /**
     * Hands loading to an AlbumLoadTask built on this activity; each call creates and executes a
     * fresh task.
     */
    public void loadAlbumSongs() {
        (new AlbumLoadTask(this)).execute();
    }
}
