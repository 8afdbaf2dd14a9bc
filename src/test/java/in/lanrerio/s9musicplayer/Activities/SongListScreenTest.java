/*
 * Opens PlayGestActivity with the "type" extra set to "playlist", "genre" or "folder". Each test
 * checks the rows listed, the file SongService plays after a tap, and the "status" saved in the
 * "noti" preferences. The package-level helpers idle, rowTitles, tap and played are shared with
 * the other screen tests. setUp gives every source a 200 s duration, runs AsyncTasks inline and
 * resets the player state, so each test starts with an empty queue.
 */
package in.lanrerio.s9musicplayer.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import in.lanrerio.s9musicplayer.Helper.Album;
import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.Servicies.PlaybackTest;
import in.lanrerio.s9musicplayer.Servicies.SongService;
import in.lanrerio.s9musicplayer.c.PlayHistoryDatabase;
import in.lanrerio.s9musicplayer.media.MediaStoreStandIn;

/**
 * The song lists that the playlists, genres and folders tabs open in PlayGestActivity, and a tap
 * on one of their rows playing that song.
 */
@RunWith(RobolectricTestRunner.class)
public class SongListScreenTest {

    private static final String DOWNLOAD = "/storage/emulated/0/Download";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MediaStoreStandIn.register();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200000, 0));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PlaybackTest.resetPlayerState();
    }

    /** Runs what is due, the next layout pass included. */
    static void idle() {
        // Advances the main looper 20 ms, so tasks posted with a short delay run as well as those
        // due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Reads only the rows currently laid out, in child order, through their songname view. Rows
     * scrolled off the screen are not included.
     */
    static List<String> rowTitles(RecyclerView list) {
        idle();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.songname)).getText().toString());
        }
        return titles;
    }

    /** A finger tap in the middle of row position, as the list's touch listener sees it. */
    static void tap(RecyclerView list, int position) {
        idle();
        // The position must be laid out on screen; otherwise findViewByPosition returns null.
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // DOWN and UP land on the same point 40 ms apart, short enough to be a tap rather than a
        // long press. The idle after the UP runs the click work the list posts.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Runs the service the tap started and returns the file it plays. */
    static DataSource played(Application app) {
        Intent started = shadowOf(app).getNextStartedService();
        // Fails unless the tap started SongService, then runs that start and reads the file the
        // service's MediaPlayer was given.
        assertEquals(SongService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(SongService.class, started).create().startCommand(0, 1);
        idle();
        return shadowOf(SongService.getMediaPlayer()).getDataSource();
    }

    private RecyclerView open(Intent intent) {
        PlayGestActivity activity = Robolectric.buildActivity(PlayGestActivity.class, intent).setup().get();
        idle();
        return (RecyclerView) activity.findViewById(R.id.play_gest_songs);
    }

    private Intent playlist(String name, long id) {
        // Ids -1 and -2 open the built-in Recently Added and Most Played lists.
        return new Intent(app, PlayGestActivity.class).putExtra("name", name).putExtra("id", id).putExtra("type", "playlist");
    }

    @Test
    public void recentlyAddedListsNewestFirstAndMostPlayedByPlayCount() {
        RecyclerView recent = open(playlist("Recently Added", -1));
        assertEquals("Paper Boats", rowTitles(recent).get(0));
        assertEquals("Kettle Song", rowTitles(recent).get(1));
        // All 10 library songs are listed, newest first.
        assertEquals(10, recent.getAdapter().getItemCount());

        PlayHistoryDatabase history = new PlayHistoryDatabase(app);
        List<Song> songs = MusicUtils.getSongs(app);
        // Songs 0, 1 and 2 get 1, 3 and 2 plays, so Most Played orders them 1, 2, 0. Each play is
        // recorded under the song's toString() text, which is why the expected rows use
        // toString().
        int[] plays = {1, 3, 2};
        for (int i = 0; i < plays.length; i++) {
            Song s = songs.get(i);
            for (int n = 0; n < plays[i]; n++) {
                history.recordPlay(new Album(s.getId(), s.toString(), s.getArtist(), s.getAlbum(), s.getAlbumId() + "",
                        s.getDisplayName(), s.getPath(), s.getDuration() + "", s.getPath(), 0), (int) s.getId());
            }
        }
        RecyclerView mostPlayed = open(playlist("Most Played", -2));
        List<String> expected = new ArrayList<>();
        expected.add(songs.get(1).toString());
        expected.add(songs.get(2).toString());
        expected.add(songs.get(0).toString());
        assertEquals(expected, rowTitles(mostPlayed));

        // Position 1 is song 2, which has two plays. Status 5 is saved for a tap in a playlist.
        tap(mostPlayed, 1);
        assertEquals(DataSource.toDataSource(songs.get(2).getPath()), played(app));
        assertEquals(5, app.getSharedPreferences("noti", Context.MODE_PRIVATE).getInt("status", 0));
    }

    @Test
    public void aGenreListsItsSongsAndPlaysTheTappedOne() {
        long rock = 0;
        // Finds the genre id by name; it stays 0 when there is no "Rock" genre.
        for (Song genre : MusicUtils.getGenres(app)) {
            if (genre.getName().equals("Rock")) rock = genre.getId();
        }
        // The genre id travels under the "long" extra.
        RecyclerView list = open(new Intent(app, PlayGestActivity.class).putExtra("long", rock)
                .putExtra("name", "Rock").putExtra("type", "genre"));
        List<String> expected = new ArrayList<>();
        expected.add("Anchor");
        expected.add("Blue Engine");
        expected.add("Dust and Gold");
        assertEquals(expected, rowTitles(list));

        tap(list, 2);
        assertEquals(DataSource.toDataSource("/storage/emulated/0/Music/The Quiet Fields/Open Road/02 Dust and Gold.mp3"), played(app));
        // Status 4 is saved for a tap in a genre.
        assertEquals(4, app.getSharedPreferences("noti", Context.MODE_PRIVATE).getInt("status", 0));

        // the screen's shuffle plays the genre's songs in another order
        list.getRootView().findViewById(R.id.shuffle).performClick();
        // Runs the service start the shuffle asked for. The queued titles are then sorted and
        // compared with the already alphabetical expected list, so only the songs queued are
        // checked, not their order.
        played(app);
        List<String> queued = new ArrayList<>();
        for (Song song : PlayerState.songQueue) queued.add(song.getTitle());
        queued.sort(null);
        assertEquals(expected, queued);
    }

    @Test
    public void aFolderListsOnlyItsOwnSongsAndPlaysTheTappedOne() {
        RecyclerView list = open(new Intent(app, PlayGestActivity.class).putExtra("path", DOWNLOAD)
                .putExtra("name", "Download").putExtra("type", "folder"));
        List<String> titles = rowTitles(list);
        // Row order is not fixed here, so only the count and the two titles are checked.
        assertEquals(2, titles.size());
        assertEquals(true, titles.contains("Kettle Song") && titles.contains("Paper Boats"));

        tap(list, 1);
        // The expected path is built from the title of the row tapped, so it holds in either
        // order. A folder tap saves status 6.
        assertEquals(DataSource.toDataSource(DOWNLOAD + "/" + titles.get(1) + ".mp3"), played(app));
        assertEquals(6, app.getSharedPreferences("noti", Context.MODE_PRIVATE).getInt("status", 0));
    }
}
