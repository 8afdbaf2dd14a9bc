/*
 * Drives SongService through Robolectric. start builds the service on a chosen index, complete
 * stores a repeat mode in preferences and fires the shadow player's completion listener, and
 * assertPlaying checks the player's data source and state against an expected song. The tests
 * check wrap-around under each repeat mode, the order a saved shuffle seed gives, which screens a
 * seek updates, and which songs reach the play history. The public static helpers are also used by
 * other test classes, and resetPlayerState clears the static PlayerState lists they all share.
 */
package in.lanrerio.s9musicplayer.Servicies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import in.lanrerio.s9musicplayer.Helper.Album;
import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlaybackControl;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.c.PlayHistoryDatabase;
import in.lanrerio.s9musicplayer.media.MediaStoreStandIn;

/**
 * SongService going on from a song by repeat and shuffle, and recording what it plays.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    private Context context;
    private List<Song> library;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        MediaStoreStandIn.register();
        // Every data source reports 200000 ms of length and no preparation delay, so songs start
        // as soon as they are loaded.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200000, 0));
        resetPlayerState();
        library = MusicUtils.getAllSongs(context);
    }

    /** The state a new process starts with; it is static and outlives a test. */
    public static void resetPlayerState() {
        PlayerState.allSongs = new ArrayList<>();
        PlayerState.songs = new ArrayList<>();
        PlayerState.albumSongs = new ArrayList<>();
        PlayerState.artistSongs = new ArrayList<>();
        PlayerState.currentList = new ArrayList<>();
        PlayerState.folderQueue = new ArrayList<>();
        PlayerState.shuffledSongs = new ArrayList<>();
        PlayerState.songQueue = new ArrayList<>();
        PlayerState.playlistSongs = new ArrayList<>();
        PlayerState.genreSongs = new ArrayList<>();
        PlayerState.folderPaths = new ArrayList<>();
        // Position, pause flag and remote flag go back to their first values as well, so no test
        // starts from an earlier test's position or pause state.
        PlayerState.currentPosition = 0;
        PlayerState.isPaused = false;
        PlayerState.remotePlaybackEnabled = false;
    }

    /** Lists SongService as running, as the device lists a started service. */
    public static void listAsRunning(Context context) {
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(context, SongService.class);
        // setServices replaces the whole list, so SongService is the only running service
        // reported.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
    }

    /** Starts the service on the song at index, as a tapped song row does. */
    public static SongService start(int index) {
        // Set before the service is created, so the start command finds the wanted index.
        PlayerState.currentPosition = index;
        // Calls create, then one start command with flags 0 and start id 1; get returns the
        // service instance.
        return Robolectric.buildService(SongService.class).create().startCommand(0, 1).get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static ShadowMediaPlayer player() {
        return shadowOf(SongService.getMediaPlayer());
    }

    public static void assertPlaying(Song song, State state) {
        // Compares the player's data source with the song's path, with the title as the failure
        // message, and then compares the player's state.
        assertEquals(song.getTitle(), DataSource.toDataSource(song.getPath()), player().getDataSource());
        assertEquals(state, player().getState());
    }

    private void complete(String repeat) {
        context.getSharedPreferences("repeat", 0).edit().putString("repeat", repeat).commit();
        // The shadow calls the service's completion listener as if the track had played to its
        // end.
        player().invokeCompletionListener();
        idle();
    }

    @Test
    public void theLastTrackEndsByRepeatOneOnAndOff() {
        int last = library.size() - 1;
        start(last);

        // Repeat one replays the same last track.
        complete("one");
        assertPlaying(library.get(last), State.STARTED);

        // Repeat on wraps from the last track to index 0.
        complete("on");
        assertPlaying(library.get(0), State.STARTED);

        // Previous from index 0 wraps back to the last track.
        PlaybackControl.previous(context, 0);
        idle();
        assertPlaying(library.get(last), State.STARTED);
        // Repeat off at the end loads index 0 but leaves it paused and sets isPaused.
        complete("off");
        assertPlaying(library.get(0), State.PAUSED);
        assertTrue(PlayerState.isPaused);
    }

    @Test
    public void shuffleKeepsItsOrderForTheSavedSeed() {
        context.getSharedPreferences("shuffle", 0).edit().putBoolean("shuffle", true).putLong("seed", 7).commit();
        List<Song> shuffled = new ArrayList<>(library);
        // The expected order is a copy of the library shuffled by Collections.shuffle with a
        // Random seeded 7, the seed saved above. The test passes only if the service orders its
        // songs the same way.
        Collections.shuffle(shuffled, new Random(7));

        start(2);
        // Index 2 is read in the shuffled order, not the library's.
        assertPlaying(shuffled.get(2), State.STARTED);

        PlaybackControl.next(context, 11, true, "off");
        idle();
        // Next goes to the following shuffled entry, index 3.
        assertPlaying(shuffled.get(3), State.STARTED);
    }

    @Test
    public void aSeekInAnAlbumUpdatesTheScreensForTheAlbumAlone() {
        context.getSharedPreferences("noti", 0).edit().putInt("status", 1).commit();
        PlayerState.albumSongs = MusicUtils.getAlbumSongs(context, "Coastline", "");
        start(1);
        // Drops the broadcasts sent while starting, so only those caused by the seek are counted.
        shadowOf((Application) context).clearBroadcastIntents();
        PlaybackControl.seekTo(context, 50);
        idle();
        List<Integer> updates = new ArrayList<>();
        for (Intent sent : shadowOf((Application) context).getBroadcastIntents()) {
            // The action compared includes its leading space; ii is read as -1 when it is missing.
            if (sent.getAction().equals(" in.lanrerio.s9musicplayer.UPDATE")) updates.add(sent.getIntExtra("ii", -1));
        }
        // Exactly one update is sent, and it carries position 1 of the album list.
        assertEquals(Collections.singletonList(1), updates);
    }

    @Test
    public void aCompletedTrackIsRecordedAsPlayedNotTheOneLoadedPausedAfterTheLast() {
        int last = library.size() - 1;
        start(last - 1);
        complete("off");
        assertPlaying(library.get(last), State.STARTED);
        complete("off");
        assertPlaying(library.get(0), State.PAUSED);

        List<String> played = new ArrayList<>();
        for (Album album : new PlayHistoryDatabase(context).getMostPlayed()) {
            played.add(album.getName());
        }
        // Both completed tracks must be in the most-played list, and song 0, loaded paused after
        // the last, must not. Album names are compared with song titles because getMostPlayed
        // returns its rows as Album objects.
        assertTrue(played.toString(), played.contains(library.get(last - 1).getTitle()));
        assertTrue(played.toString(), played.contains(library.get(last).getTitle()));
        assertFalse(played.toString(), played.contains(library.get(0).getTitle()));
    }
}
