package in.lanrerio.s9musicplayer.Activities;

import android.content.Context;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;

import in.lanrerio.s9musicplayer.adapters.PlaylistAdapter;
import in.lanrerio.s9musicplayer.Helper.GestureEntry;
import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.Library.DragReorderHandler;
import in.lanrerio.s9musicplayer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the songs of one device playlist. Reads the intent extras "name" and "id", and publishes
 * the playlist's songs in PlayerState.playlistSongs, which the row taps, shuffle and add to queue
 * read. Rows are reordered by dragging their album art and removed through their menu.
 */
public class PlaylistActivity extends android.support.v7.app.AppCompatActivity {
    private Toolbar toolbar;
    private RecyclerView songList;
    private RelativeLayout shuffleButton;
    private RelativeLayout addToQueueButton;
    private RelativeLayout addSongsButton;
    private RelativeLayout deleteButton;
    PlaylistAdapter trackAdapter;
    List<GestureEntry> songs = new ArrayList<>();
    List<Song> tracks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        shuffleButton = (RelativeLayout) findViewById(R.id.shuffle);
        addToQueueButton = (RelativeLayout) findViewById(R.id.add_to_queue);
        addSongsButton = (RelativeLayout) findViewById(R.id.add_songs);
        deleteButton = (RelativeLayout) findViewById(R.id.delete_playlist);
        toolbar.setTitle(getIntent().getExtras().getString("name"));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new FinishClickListener(this));

        songList = (RecyclerView) findViewById(R.id.playlist_songs);
        songList.setLayoutManager(new LinearLayoutManager(this));
        trackAdapter = new PlaylistAdapter(this, songs, tracks);
        songList.setAdapter(trackAdapter);
        // Wired as the playing queue's list is: one handler as decoration, touch and scroll
        // listener. A drag ends in PlaylistItemMoveListener, which saves the new order.
        DragReorderHandler dragHandler = new DragReorderHandler();
        dragHandler.setHandleId(R.id.album_art);
        dragHandler.setOnItemMovedListener(new PlaylistItemMoveListener(this));
        songList.addItemDecoration(dragHandler);
        songList.addOnItemTouchListener(dragHandler);
        songList.addOnScrollListener(dragHandler.getScrollListener());

        shuffleButton.setOnClickListener(new ShuffleOnClickListener(this));
        addToQueueButton.setOnClickListener(new AddPlaylistToQueueConfirmClickListener(this));
        addSongsButton.setOnClickListener(new PlaylistAddOpenClickListener(this));
        deleteButton.setOnClickListener(new DeletePlaylistConfirmClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes to the front, so songs added meanwhile show
        loadTracks();
    }

    /**
     * Reads the playlist again from the device into PlayerState.playlistSongs and rebuilds the
     * rows from it, so the rows, the adapter's songs and the stored order agree.
     */
    void loadTracks() {
        long playlistId = getIntent().getExtras().getLong("id");
        String playlistName = getIntent().getExtras().getString("name");
        PlayerState.playlistSongs = MusicUtils.getPlaylistSongs(this, playlistId);
        songs.clear();
        tracks.clear();
        for (Song s : PlayerState.playlistSongs) {
            GestureEntry song = new GestureEntry(s.toString(), s.getArtist(), MusicUtils.formatDuration(s.getDuration()), s.getId(), s);
            song.setPlaylistId(playlistId);
            song.setPlaylistName(playlistName);
            songs.add(song);
            tracks.add(s);
        }
        trackAdapter.notifyDataSetChanged();
    }

    /**
     * Deletes the device playlist with this id.
     */
    public static void deletePlaylist(Context context, long playlistId) {
        context.getContentResolver().delete(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.Playlists._ID + "=?", new String[]{String.valueOf(playlistId)});
    }
}
