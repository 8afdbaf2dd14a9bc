package in.lanrerio.s9musicplayer.Fragments;

import static in.lanrerio.s9musicplayer.Servicies.PlaybackTest.assertPlaying;
import static in.lanrerio.s9musicplayer.Servicies.PlaybackTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import in.lanrerio.s9musicplayer.Activities.MainActivity;
import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.Library.CircularVis;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.Servicies.PlaybackTest;
import in.lanrerio.s9musicplayer.Servicies.SongService;
import in.lanrerio.s9musicplayer.media.MediaStoreStandIn;

/**
 * A song tapped in the songs tab plays, and the now-playing screen's controls act on the player
 * while the screen shows what plays.
 */
@RunWith(RobolectricTestRunner.class)
public class NowPlayingTest {

    private Context context;
    private MainActivity activity;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        MediaStoreStandIn.register();
        // Every source reports a 200000 ms length, shown as "3:20", with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200000, 0));
        // PlayerState is static and outlives each test, so songs from earlier tests must not leak
        // in.
        PlaybackTest.resetPlayerState();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private String shownTitle() {
        // The title view holds text of the form "title - …", so the tests compare the part before
        // " - ".
        return ((TextView) activity.findViewById(R.id.playerContainer).findViewById(R.id.song_name)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(R.id.playerContainer).findViewById(id).performClick();
        idle();
    }

    /** Taps the songs tab's row; the service it starts is listed as running from its start, as the device lists it. */
    private void playTapped(int row) {
        RecyclerView songsTab = activity.findViewById(R.id.allsongrec);
        songsTab.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Robolectric records startService instead of running the service, so the intent is
        // fetched here.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SongService.class.getName(), started.getComponent().getClassName());
        PlaybackTest.listAsRunning(context);
        // create then startCommand with flags 0 and start id 1 run the service's start path as the
        // system would.
        Robolectric.buildService(SongService.class, started).create().startCommand(0, 1);
        idle();
    }

    @Test
    public void aTappedSongPlaysAndTheScreenControlsActOnIt() {
        playTapped(2);
        List<Song> tab = PlayerState.songs;
        assertPlaying(tab.get(2), State.STARTED);
        assertEquals(tab.get(2).getTitle(), shownTitle().split(" - ")[0]);
        // the screen was made before anything played; the visualizer follows the song's player
        assertNotNull(((CircularVis) activity.findViewById(R.id.playerContainer).findViewById(R.id.visualizer)).getVisualizer());

        click(R.id.playpause);
        assertPlaying(tab.get(2), State.PAUSED);
        click(R.id.playpause);
        assertPlaying(tab.get(2), State.STARTED);

        click(R.id.btnnext);
        assertPlaying(tab.get(3), State.STARTED);
        assertEquals(tab.get(3).getTitle(), shownTitle().split(" - ")[0]);
        click(R.id.btnPrevious);
        assertPlaying(tab.get(2), State.STARTED);
        assertEquals(tab.get(2).getTitle(), shownTitle().split(" - ")[0]);

        SeekBar seekBar = activity.findViewById(R.id.playerContainer).findViewById(R.id.brightbar2);
        // Progress is a percentage: 50% of 200000 ms is 100000 ms ("1:40"), and the second idled
        // afterwards gives "1:41", hence the "1:4" prefix.
        seekBar.setProgress(50);
        // setProgress from code does not end a touch, so the stop-tracking callback is invoked as
        // a finger lift would.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(50, SongService.getPlaybackProgress()[2]);
        assertTrue(((TextView) activity.findViewById(R.id.playerContainer).findViewById(R.id.current)).getText().toString().startsWith("1:4"));
        assertEquals("3:20", ((TextView) activity.findViewById(R.id.playerContainer).findViewById(R.id.full)).getText().toString());
    }

    @Test
    public void aSeekWhilePausedIsWherePlayResumes() {
        playTapped(2);
        // Ten seconds of play move the position well past the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        click(R.id.playpause);
        SeekBar seekBar = activity.findViewById(R.id.playerContainer).findViewById(R.id.brightbar2);
        // 23% of 200000 ms is 46000 ms, the position expected once play resumes.
        seekBar.setProgress(23);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        idle();
        click(R.id.playpause);
        assertPlaying(PlayerState.songs.get(2), State.STARTED);
        assertEquals(46000, SongService.getMediaPlayer().getCurrentPosition());
    }

    @Test
    public void shufflePlayLeavesTheLibraryAndTheQueueItShuffledInTheirOrder() {
        playTapped(2);
        // A copy taken before shuffling lets the library's order be compared afterward.
        List<Song> library = new ArrayList<>(PlayerState.allSongs);
        click(R.id.shuffle);
        assertEquals(library, PlayerState.allSongs);
        // After shuffling, the first song of shuffledSongs is the one shown.
        assertEquals(PlayerState.shuffledSongs.get(0).getTitle(), shownTitle().split(" - ")[0]);
        // the saved play mode 6 shuffles the whole library
        context.getSharedPreferences("noti", 0).edit().putInt("status", 6).commit();
        click(R.id.shuffle);
        assertEquals(library, PlayerState.allSongs);
    }

    @Test
    public void theScreenStopsPollingThePlayerOnceItIsGone() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        NowPlayingFragment screen = MainActivity.playerFragment;
        // While the screen is up, progressUpdater is queued on the fragment's handler.
        assertTrue(screen.handler.hasCallbacks(screen.progressUpdater));
        // Tearing the activity down through pause, stop and destroy must remove that callback.
        main.pause().stop().destroy();
        assertFalse(screen.handler.hasCallbacks(screen.progressUpdater));
    }

    @Test
    public void anAudioFileOpenedFromAnotherAppPlaysAlone() {
        // The fourth library song supplies a media-store id for the content-URI case.
        Song track = MusicUtils.getSongs(context).get(3);
        String file = new File(context.getCacheDir(), "voice note.mp3").getPath();
        // Two ways another app can hand over audio, a file URI and a media-store content URI;
        // paths holds the matching file for each.
        Uri[] opened = {Uri.fromFile(new File(file)), ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, track.getId())};
        String[] paths = {file, track.getPath()};
        for (int i = 0; i < 2; i++) {
            Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(opened[i], "audio/mpeg");
            // Resolving through the package manager proves MainActivity's manifest accepts a VIEW
            // of audio/mpeg.
            ResolveInfo handler = context.getPackageManager().resolveActivity(view, 0);
            assertEquals(MainActivity.class.getName(), handler.activityInfo.name);
            activity = Robolectric.buildActivity(MainActivity.class, view.setClassName(context, handler.activityInfo.name)).setup().get();
            // Opening audio this way stores play mode 8 under "status".
            assertEquals(8, context.getSharedPreferences("noti", 0).getInt("status", 0));
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            Robolectric.buildService(SongService.class, started).create().startCommand(0, 1);
            idle();
            // The expected song is looked up from the path for both the cache file and the library
            // track.
            Song song = MusicUtils.getSongFromPath(paths[i], context);
            assertPlaying(song, State.STARTED);
            assertEquals(song.getTitle(), shownTitle().split(" - ")[0]);
            // The mini player shows the song's toString form.
            assertEquals(song.toString(), ((TextView) activity.findViewById(R.id.mini_title)).getText().toString());
        }
    }
}
