/*
 * The tests put a saved queue into the "playing_queue" preferences, or play a song through
 * SongService, and then build MainActivity again as a new process would. They then read what its
 * queue drawer and player views show. PlaybackTest.resetPlayerState runs before every rebuild, so
 * no static PlayerState survives from the screen before. settle lets the saved queue's background
 * loading finish before any view is read.
 */
package in.lanrerio.s9musicplayer.Activities;

import static in.lanrerio.s9musicplayer.Activities.SongListScreenTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Arrays;

import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.Servicies.PlaybackTest;
import in.lanrerio.s9musicplayer.Servicies.SongService;
import in.lanrerio.s9musicplayer.media.MediaStoreStandIn;

/**
 * The main screen puts the queue the player saved back into its queue drawer, unless it was restarted to swap sides,
 * and after a restart shows the saved song and plays on with it.
 */
@RunWith(RobolectricTestRunner.class)
public class QueueRestoreTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Lets what runs in the background, as the saved queue's loading, come back. */
    private static void settle() {
        // Twenty rounds of a 50 ms sleep followed by a main-looper idle, about one second in all.
        // The sleep lets background threads run, and the idle delivers what they posted back. An
        // interrupt is ignored and the loop goes on.
        for (int wait = 0; wait < 20; wait++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static MainActivity open(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    private static int queueRows(Intent intent) {
        // Counts the rows held by the queue_rec adapter rather than the visible children, so rows
        // that are off screen still count.
        return ((RecyclerView) open(intent).findViewById(R.id.queue_rec)).getAdapter().getItemCount();
    }

    @Test
    public void theSavedQueueAndFolderQueueComeBack() {
        Context context = RuntimeEnvironment.getApplication();
        MediaStoreStandIn.register();
        Song first = new Song();
        first.setTitle("Anchor");
        Song second = new Song();
        second.setTitle("Signal");
        // Stores two songs under "queue" and one file path under "folders", both as Gson JSON.
        // commit writes synchronously, so the activity built next already sees them.
        context.getSharedPreferences("playing_queue", 0).edit()
                .putString("queue", new Gson().toJson(Arrays.asList(first, second)))
                .putString("folders", new Gson().toJson(Arrays.asList("/storage/emulated/0/Download/Kettle Song.mp3")))
                .commit();
        PlaybackTest.resetPlayerState();
        // The "swap" extra keeps the drawer empty even though a queue is saved.
        assertEquals(0, queueRows(new Intent(context, MainActivity.class).putExtra("swap", true)));
        assertEquals(2, queueRows(new Intent(context, MainActivity.class)));
        // With status 1 the two songs under "queue" come back, the same count as with no status
        // set.
        context.getSharedPreferences("noti", 0).edit().putInt("status", 1).commit();
        PlaybackTest.resetPlayerState();
        assertEquals(2, queueRows(new Intent(context, MainActivity.class)));

        // Status 6 is the value a folder tap writes (see SongListScreenTest). It gives one row:
        // the single path saved under "folders".
        context.getSharedPreferences("noti", 0).edit().putInt("status", 6).commit();
        PlaybackTest.resetPlayerState();
        assertEquals(1, queueRows(new Intent(context, MainActivity.class)));
    }

    /** Runs the service the app started for 30 s, pauses it from the notification and ends it. */
    private void playPauseAndEnd() {
        // Builds the service from the intent the app last started. startCommand(0, 1) passes flags
        // 0 and start id 1.
        ServiceController<SongService> service = Robolectric.buildService(SongService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // Moves the clock 30 s forward, so playback stands at 0:30 when the pause arrives.
        // restartShowsAndPlays checks this as 30000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        app.sendBroadcast(new Intent("in.lanrerio.gestureplayer.pause"));
        shadowOf(Looper.getMainLooper()).idle();
        service.destroy();
    }

    /** A new process: the screens show the saved song, and play goes on with it from 0:30. */
    private void restartShowsAndPlays(Song song) {
        PlaybackTest.resetPlayerState();
        MainActivity main = open(new Intent(app, MainActivity.class));
        View player = main.findViewById(R.id.playerContainer);
        // The song_name text is split on " - " and only its first part is compared, so anything
        // after the title is ignored.
        assertEquals(song.getTitle(), ((TextView) player.findViewById(R.id.song_name)).getText().toString().split(" - ")[0]);
        assertEquals(song.getTitle(), ((TextView) main.findViewById(R.id.mini_title)).getText().toString());
        player.findViewById(R.id.playpause).performClick();
        // The playpause tap only asks for the service to start; building it from the next started
        // intent is what runs that start.
        Robolectric.buildService(SongService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        PlaybackTest.assertPlaying(song, ShadowMediaPlayer.State.STARTED);
        assertEquals(30000, SongService.getMediaPlayer().getCurrentPosition());
    }

    @Test
    public void afterARestartTheSongOfTheSongsTabAnAlbumOrAFolderIsShownAndPlaysOn() {
        MediaStoreStandIn.register();
        // Every source reports 200000 ms (200 s), longer than the 30 s played, so no song ends
        // while the clock is advanced.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200000, 0));
        PlaybackTest.resetPlayerState();
        MainActivity main = open(new Intent(app, MainActivity.class));
        ((RecyclerView) main.findViewById(R.id.allsongrec)).findViewHolderForAdapterPosition(2).itemView.performClick();
        // The song is read after the tap, from the same index 2 of PlayerState.allSongs.
        Song song = PlayerState.allSongs.get(2);
        playPauseAndEnd();
        // sorted Z to A, the songs tab no longer lists the saved queue's order
        shadowOf(main).clickMenuItem(R.id.za);
        restartShowsAndPlays(song);

        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, new Intent(app, AlbumActivity.class)
                .putExtra("name", "Coastline").putExtra("status", "")).setup().get();
        settle();
        ((RecyclerView) album.findViewById(R.id.album_song)).getChildAt(1).performClick();
        song = PlayerState.albumSongs.get(1);
        playPauseAndEnd();
        restartShowsAndPlays(song);

        PlayGestActivity folder = Robolectric.buildActivity(PlayGestActivity.class, new Intent(app, PlayGestActivity.class)
                .putExtra("name", "Download").putExtra("path", "/storage/emulated/0/Download").putExtra("type", "folder")).setup().get();
        settle();
        tap((RecyclerView) folder.findViewById(R.id.play_gest_songs), 1);
        // Folder entries are file paths, so the expected song is looked up from the path at index
        // 1.
        song = MusicUtils.getSongFromPath(PlayerState.folderPaths.get(1), app);
        playPauseAndEnd();
        restartShowsAndPlays(song);
    }
}
