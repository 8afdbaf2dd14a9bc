/*
 * Starts SongService on the first song and drives it through broadcasts: the notification's next
 * and pause actions, and ACTION_MEDIA_BUTTON key events for the headset hook, next and play/pause
 * keys. Each broadcast is followed by running the main looper. Headset presses are also spaced
 * with Thread.sleep, because the press helper's note says the receiver compares wall-clock times.
 * PlaybackTest supplies the start, idle and assertion helpers and resets the shared PlayerState
 * before each test.
 */
package in.lanrerio.s9musicplayer.Helper;

import static in.lanrerio.s9musicplayer.Servicies.PlaybackTest.assertPlaying;
import static in.lanrerio.s9musicplayer.Servicies.PlaybackTest.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.time.Duration;
import java.util.List;

import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.Servicies.PlaybackTest;
import in.lanrerio.s9musicplayer.Servicies.SongService;
import in.lanrerio.s9musicplayer.media.MediaStoreStandIn;

/**
 * The notification's buttons and the headset button, both delivered to NotificationBroadcast
 * through its manifest actions.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationBroadcastTest {

    private Context context;
    private List<Song> library;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        MediaStoreStandIn.register();
        // Every data source reports 200000 ms of length and no preparation delay, so a prepared
        // song can start without waiting.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200000, 0));
        PlaybackTest.resetPlayerState();
        library = MusicUtils.getAllSongs(context);
    }

    /**
     * Advances the main looper's clock by millis, unlike PlaybackTest.idle, which only runs tasks
     * already due.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A short press: a key-down and a key-up. The receiver tells headset presses apart by the wall clock. */
    private void press(int keyCode) {
        // Both events carry the same down and event time; only the action differs.
        long down = SystemClock.uptimeMillis();
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
                new KeyEvent(down, down, KeyEvent.ACTION_DOWN, keyCode, 0)));
        idle();
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
                new KeyEvent(down, down, KeyEvent.ACTION_UP, keyCode, 0)));
        idle();
    }

    private void headsetPress() {
        press(KeyEvent.KEYCODE_HEADSETHOOK);
    }

    @Test
    public void theNotificationShowsTheSongAndItsButtonsReachThePlayer() {
        SongService service = PlaybackTest.start(0);
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // The notification's RemoteViews are inflated into a throwaway parent so that the song
        // name text can be read.
        TextView title = notification.contentView.apply(context, new FrameLayout(context)).findViewById(R.id.textSongName);
        assertEquals(library.get(0).getTitle(), title.getText().toString());

        context.sendBroadcast(new Intent("in.lanrerio.gestureplayer.next"));
        idle();
        assertPlaying(library.get(1), State.STARTED);

        context.sendBroadcast(new Intent("in.lanrerio.gestureplayer.pause"));
        idle();
        assertPlaying(library.get(1), State.PAUSED);
    }

    @Test
    public void aSingleHeadsetPressPausesAndPlaysADoubleOneGoesToTheNextSong() throws InterruptedException {
        PlaybackTest.start(0);
        // no press before this test's first one
        NotificationBroadcast.lastClickTime = 0;

        headsetPress();
        wait(500);
        // The result of a single press is checked only after 500 ms of looper time have passed.
        assertPlaying(library.get(0), State.PAUSED);

        // Real time passes here, so the next press comes more than 600 ms of wall clock after this
        // one and is handled as a new single press.
        Thread.sleep(600);
        headsetPress();
        wait(500);
        assertPlaying(library.get(0), State.STARTED);

        Thread.sleep(600);
        headsetPress();
        // a finger's double press: the second press comes some wall-clock time after the first
        Thread.sleep(100);
        headsetPress();
        wait(500);
        // Two presses 100 ms apart move on to song 1 and play it, rather than pausing and resuming
        // song 0.
        assertPlaying(library.get(1), State.STARTED);
    }

    @Test
    public void aMediaKeyPressActsOnce() {
        PlaybackTest.start(0);
        // Lists the service as running before the media keys are sent.
        PlaybackTest.listAsRunning(context);

        // Both the down and the up broadcast are sent, yet the player must move exactly one song,
        // to index 1.
        press(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertPlaying(library.get(1), State.STARTED);
        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertPlaying(library.get(1), State.PAUSED);
    }
}
