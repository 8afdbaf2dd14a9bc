/*
 * One Robolectric test follows casting from purchase to playback. First PurchaseActivity turns
 * remote playback on from an owned product. Player state is then reset and the in_app flag saved,
 * so MainActivity has to turn casting on by itself. Selecting a MediaRouter route whose extras
 * carry a CastDevice connects. Playing a one-song list then leaves the local MediaPlayer
 * unstarted, and the device gets one message and two loads: the song's bytes from port 8080 and
 * the main screen's image file from port 8081. Destroying the screen in finally ends the
 * connection.
 */
package in.lanrerio.s9musicplayer.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.media.MediaRouter;

import com.google.android.gms.cast.CastDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.Servicies.PlaybackTest;
import in.lanrerio.s9musicplayer.Servicies.SongService;
import in.lanrerio.s9musicplayer.billing.BillingHelper;
import in.lanrerio.s9musicplayer.media.MediaStoreStandIn;

/** With the cast purchase owned or saved, a selected receiver is sent the playing song from the app's own servers. */
@RunWith(RobolectricTestRunner.class)
public class CastTest {

    @Test
    public void aSongSentToTheReceiverIsServedFromThisDevice() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MediaStoreStandIn.register();
        BillingHelper.ownForTest(context, "in.lanrerio.s9musicplayer.chromecast");
        Robolectric.buildActivity(PurchaseActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Owning the product is enough for the purchase screen to enable remote playback.
        assertTrue(PlayerState.remotePlaybackEnabled);
        // a new process, with the purchase saved as PurchaseFinishedHandler saves it: the main
        // screen alone turns casting on
        context.getSharedPreferences("in_app", 0).edit().putBoolean("chromecast", true).commit();
        PlaybackTest.resetPlayerState();

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // the receiver fetches from this machine's loopback, as a run sets it
        context.getSharedPreferences("cast", 0).edit().putString("host", "127.0.0.1").commit();
        try {
            CastDevice device = new CastDevice("tv", "Living room");
            Bundle extras = new Bundle();
            // putInBundle writes the device into the extras that the route below is created with.
            device.putInBundle(extras);
            MediaRouter router = MediaRouter.getInstance(context);
            router.selectRoute(router.addRoute("tv", "Living room", extras));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.castLaunched);
            assertTrue(PlayerState.remotePlaybackConnected);

            File file = new File(context.getCacheDir(), "song.mp3");
            // Not decodable audio; only the served bytes are compared, and they are never played.
            byte[] bytes = "not really an mp3".getBytes("UTF-8");
            FileOutputStream out = new FileOutputStream(file);
            out.write(bytes);
            out.close();
            Song song = new Song();
            song.setTitle("Anchor");
            song.setPath(file.getPath());
            // a song played while the receiver is connected is sent to it, not played here
            PlayerState.allSongs = new ArrayList<>(Arrays.asList(song));
            context.getSharedPreferences("noti", 0).edit().putInt("status", 0).commit();
            context.getSharedPreferences("shuffle", 0).edit().putBoolean("shuffle", false).commit();
            // Each source gets a 200,000 ms duration and no preparation delay, so preparing the
            // song does not fail in the shadow player.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200000, 0));
            PlaybackTest.start(0);
            shadowOf(Looper.getMainLooper()).idle();
            // Any state but STARTED: the song went to the receiver instead of the local player.
            assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(SongService.getMediaPlayer()).getState());

            assertEquals(1, device.getMessages().size());
            Map<String, byte[]> loaded = device.getLoaded();
            // Two fetched URLs: the song and its picture.
            assertEquals(2, loaded.size());
            // The song file's exact bytes, fetched on port 8080 from the host saved in the cast
            // preferences.
            assertArrayEquals(bytes, loaded.get("http://127.0.0.1:8080/"));
            // The picture is the file at the main screen's imagePath, served on port 8081.
            assertArrayEquals(Files.readAllBytes(new File(activity.imagePath).toPath()), loaded.get("http://127.0.0.1:8081/"));
        } finally {
            // In finally, so the screen is destroyed even after a failed assertion.
            controller.pause().stop().destroy();
        }
        // Destroying the main screen ends the remote connection.
        assertFalse(PlayerState.remotePlaybackConnected);
    }
}
