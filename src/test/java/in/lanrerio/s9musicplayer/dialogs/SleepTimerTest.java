/*
 * Opens the sleep timer dialog from MainActivity's row at position 10 and checks both outcomes of
 * its start button. With a song playing, the song is paused once the chosen minutes and seconds
 * have passed, and the last broadcast sent is an update carrying change. With no service listed as
 * running, the timer is refused with a toast. In both cases the dialog closes.
 */
package in.lanrerio.s9musicplayer.dialogs;

import static in.lanrerio.s9musicplayer.Servicies.PlaybackTest.assertPlaying;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import in.lanrerio.s9musicplayer.Activities.MainActivity;
import in.lanrerio.s9musicplayer.Activities.ShowcaseTest;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.media.MediaStoreStandIn;

/** The sleep timer row: the picked time stops what plays, and nothing playing is refused. */
@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {

    private static InfoDialog openTimer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onItemClick(null, 10);
        // The newest dialog shown is taken to be the timer; the cast fails if it is another kind.
        return (InfoDialog) ShadowDialog.getLatestDialog();
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void theTimerStopsPlaybackAfterThePickedTime() {
        List<Song> library = ShowcaseTest.play(1);
        PlayerState.noSong = false;
        InfoDialog timer = openTimer();
        timer.minutes.setValue(1);
        // 1 minute and 5 seconds, 65 seconds in all.
        timer.seconds.setValue(5);
        timer.findViewById(R.id.start).performClick();
        assertFalse(timer.isShowing());
        assertEquals("Sleep Timer successfully set", ShadowToast.getTextOfLatestToast());

        // After 64 seconds the song still plays; one more second reaches 65, and it pauses.
        idleFor(64);
        assertPlaying(library.get(1), State.STARTED);
        idleFor(1);
        assertPlaying(library.get(1), State.PAUSED);
        assertTrue(PlayerState.isPaused);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast sent must be the update, with a change extra.
        Intent last = sent.get(sent.size() - 1);
        assertEquals(" in.lanrerio.s9musicplayer.UPDATE", last.getAction());
        assertTrue(last.hasExtra("change"));
    }

    @Test
    public void theTimerIsRefusedWhileNothingPlays() {
        Context context = RuntimeEnvironment.getApplication();
        MediaStoreStandIn.register();
        // An empty running-service list, so no playback service is reported as running.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.<ActivityManager.RunningServiceInfo>emptyList());
        InfoDialog timer = openTimer();
        // Only seconds are set, and the timer must still be refused.
        timer.seconds.setValue(5);
        timer.findViewById(R.id.start).performClick();
        assertFalse(timer.isShowing());
        assertEquals("Play a song to set the timer", ShadowToast.getTextOfLatestToast());
    }
}
