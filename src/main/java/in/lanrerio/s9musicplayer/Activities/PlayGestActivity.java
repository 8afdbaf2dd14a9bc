/*
 * Builds one list screen from one of three sources chosen by the "type" extra, turns each Song
 * into a GestureEntry row in songs, and hands taps to onItemClick. Playlist and genre songs are
 * loaded in onCreate and also published in PlayerState; folder rows stay empty until
 * refreshFolderItems shows folderTracks. A row tap stores the play mode and position in the "noti"
 * preferences, starts SongService and sends an update broadcast.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import in.lanrerio.s9musicplayer.adapters.SongListAdapter;
import in.lanrerio.s9musicplayer.Helper.GestureEntry;
import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.Servicies.SongService;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows and plays the songs of "Recently Added" or "Most Played" (extra "type" "playlist" with
 * "id" -1 or -2), of a genre ("genre" with "long") or of a folder ("folder" with "path"). The
 * extra "name" is the title. A tap on a row plays the list from that row.
 */
public class PlayGestActivity extends android.support.v7.app.AppCompatActivity implements OnItemActionListener {
    private Toolbar toolbar;
    private RecyclerView songList;
    private RelativeLayout shuffleButton;
    private RelativeLayout addToQueueButton;
    ImageButton playPauseButton;
    SongListAdapter adapter;
    /**
     * The adapter gets this same list object, so showSongs clears and refills it in place rather
     * than replacing it.
     */
    List<GestureEntry> songs = new ArrayList<>();
    List<Song> folderTracks = new ArrayList<>();
    List<String> folderPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_gest);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        shuffleButton = (RelativeLayout) findViewById(R.id.shuffle);
        addToQueueButton = (RelativeLayout) findViewById(R.id.add_to_queue);
        // The intent must carry extras; otherwise getExtras() returns null and this line throws.
        toolbar.setTitle(getIntent().getExtras().getString("name"));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new PlayGestCloseListener(this));
        playPauseButton = (ImageButton) findViewById(R.id.play_pause);
        // The icon follows the shared paused flag at creation: the play icon while paused, the
        // pause icon while playing.
        if (PlayerState.isPaused) {
            playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.play_primary));
        } else {
            playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.pause_primary));
        }

        songList = (RecyclerView) findViewById(R.id.play_gest_songs);
        songList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SongListAdapter(this, songs);
        songList.setAdapter(adapter);
        // This activity is passed in as the OnItemActionListener, so taps reach onItemClick and
        // long presses reach onItemLongClick.
        songList.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), songList, this));

        // The shuffle and add-to-queue helpers read playlistSongs for "playlist" and genreSongs
        // for a genre.
        String type = getIntent().getExtras().getString("type");
        // Any type other than "playlist" or "genre" is treated as a folder, and a missing "type"
        // throws here.
        if (type.equals("playlist")) {
            PlayerState.playlistSongs = MusicUtils.getPlaylistSongs(this, getIntent().getExtras().getLong("id"));
            showSongs(PlayerState.playlistSongs);
        } else if (type.equals("genre")) {
            PlayerState.genreSongs = MusicUtils.getGenreSongs(this, getIntent().getExtras().getLong("long"));
            showSongs(PlayerState.genreSongs);
        } else {
            new FolderLoadTask(this).execute();
        }

        playPauseButton.setOnClickListener(new PlayPauseListener(this));
        shuffleButton.setOnClickListener(new ShuffleClickListener(this));
        addToQueueButton.setOnClickListener(new PlayGestAddDialogListener(this));
    }

    private void showSongs(List<Song> list) {
        songs.clear();
        // Each song becomes one row with its toString title, its artist, its formatted duration,
        // its id and the Song itself.
        for (Song s : list) {
            songs.add(new GestureEntry(s.toString(), s.getArtist(), MusicUtils.formatDuration(s.getDuration()), s.getId(), s));
        }
        // The list was changed in place, so the adapter must be told to redraw.
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the folder's songs once FolderLoadTask has collected them.
     */
    void refreshFolderItems() {
        showSongs(folderTracks);
    }

    /**
     * Plays the list from the tapped row: play mode 5 for a playlist, 4 for a genre and 6 for a
     * folder, saved in "noti" with the row as the song number, as the playlist screen does.
     */
    @Override
    public void onItemClick(View v, int position) {
        String type = getIntent().getExtras().getString("type");
        // A row tap always turns shuffle off before playback starts.
        SharedPreferences.Editor shuffle = getSharedPreferences("shuffle", Context.MODE_PRIVATE).edit();
        shuffle.putBoolean("shuffle", false);
        shuffle.commit();
        SharedPreferences.Editor editor = getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
        int status;
        if (type.equals("playlist")) {
            status = 5;
            editor.putLong("playid", getIntent().getExtras().getLong("id"));
        } else if (type.equals("genre")) {
            status = 4;
            editor.putLong("genid", getIntent().getExtras().getLong("long"));
        } else {
            status = 6;
            // Folder mode stores the row under "position_folder" as well as under "sno".
            editor.putInt("position_folder", position);
        }
        // position is the index into songs, so tapping the third row stores 2.
        PlayerState.currentPosition = position;
        editor.putInt("status", status);
        editor.putString("name", getIntent().getExtras().getString("name"));
        // A seek of 0 starts the chosen song from its beginning.
        editor.putInt("seek", 0);
        editor.putInt("sno", position);
        // commit writes synchronously, so every value is stored before the service is started.
        editor.commit();
        startService(new Intent(this, SongService.class));
        Intent update = new Intent();
        // The leading space is part of the action, so a receiver must register exactly this
        // string.
        update.setAction(" in.lanrerio.s9musicplayer.UPDATE");
        Bundle bundle = new Bundle();
        // "ii" carries the same play mode that was saved as "status".
        bundle.putInt("ii", status);
        update.putExtras(bundle);
        sendBroadcast(update);
        // The pause icon is shown at once, without checking PlayerState.
        playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.pause_primary));
    }

    @Override
    public void onItemLongClick(View v, int position) {}
}
