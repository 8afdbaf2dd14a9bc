/*
 * Robolectric tests of the artist screen, with LastFmStandIn started before each test and stopped
 * after it. Last.fm answers come back on other threads. await therefore polls a condition while
 * running the main looper, and awaitLastFmAnswers sends a request of its own and waits for its
 * callback before the biography and picture are checked. pictureColour samples the centre pixel of
 * the artist image, so a loaded picture can be recognised by its colour. One test covers a known
 * artist's albums, songs, picture, biography, album tap and add-to-queue; the other covers an
 * artist with no Last.fm data.
 */
package in.lanrerio.s9musicplayer.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.LastFm.ArtistInfoRequest;
import in.lanrerio.s9musicplayer.LastFm.LastFmApi;
import in.lanrerio.s9musicplayer.LastFm.LastFmArtistInfo;
import in.lanrerio.s9musicplayer.LastFm.LastFmCallback;
import in.lanrerio.s9musicplayer.LastFm.LastFmStandIn;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.media.MediaStoreStandIn;

@RunWith(RobolectricTestRunner.class)
public class ArtistActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private LastFmStandIn lastFm;

    @Before
    public void setUp() throws Exception {
        MediaStoreStandIn.register();
        lastFm = LastFmStandIn.start(context);
    }

    @After
    public void tearDown() {
        lastFm.stop();
    }

    private ArtistActivity open(String artist) {
        return Robolectric.buildActivity(ArtistActivity.class, new Intent(context, ArtistActivity.class).putExtra("name", artist))
                .setup().get();
    }

    /** Runs the main looper until the condition holds, for the answers of other threads. */
    private static boolean await(Condition condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s; each round runs the main-looper tasks that other
        // threads posted in the meantime.
        for (int i = 0; i < 500 && !condition.holds(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returns false only if the condition still fails after the last round.
        return condition.holds();
    }

    /** Waits until the client has answered a request made after the screen's own. */
    private void awaitLastFmAnswers(String artist) throws InterruptedException {
        // A one-element array, because the anonymous callback can capture only an effectively
        // final local yet must record the answer.
        final boolean[] answered = new boolean[1];
        LastFmApi.getInstance(context).requestArtistInfo(new ArtistInfoRequest(artist), new LastFmCallback() {
            @Override
            public void onArtistInfo(LastFmArtistInfo info) {
                // Info or no info, both count as answered; only the arrival matters here.
                answered[0] = true;
            }

            @Override
            public void onNoArtistInfo() {
                answered[0] = true;
            }
        });
        // Fails the test if no answer came within about 5 s.
        assertTrue(await(() -> answered[0]));
    }

    private static int pictureColour(ArtistActivity activity) {
        Drawable drawable = activity.artistArt.getDrawable();
        // Before the picture is set the drawable may not be a bitmap. 0 is transparent black,
        // which never equals the opaque orange awaited below, so await keeps polling.
        if (!(drawable instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // The centre pixel, for example (50, 50) of a 100×100 bitmap.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void artistScreenListsAlbumsAndSongsWithLastFmPictureAndBiography() throws Exception {
        ArtistActivity activity = open("Ana Reyes");
        awaitLastFmAnswers("Ana Reyes");

        // Two albums and five songs for Ana Reyes, matching the song-count label below.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.alinart)).getAdapter().getItemCount());
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.mainsongs)).getAdapter().getItemCount());
        assertEquals("5 songs", ((TextView) activity.findViewById(R.id.totsong)).getText().toString());
        assertTrue(activity.details.getText().toString().startsWith("Ana Reyes is a singer"));
        // The stand-in's picture of Ana Reyes is orange.png.
        assertTrue(await(() -> pictureColour(activity) == Color.rgb(230, 120, 20)));

        // A tap on an album opens the album screen with the album's name, artist and id (its art).
        RecyclerView albums = (RecyclerView) activity.findViewById(R.id.alinart);
        View first = albums.getChildAt(0);
        // The centre of the first album's row; for example, left 0 and width 200 give x = 100.
        float x = first.getLeft() + first.getWidth() / 2f, y = first.getTop() + first.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A real down and up 50 ms apart, sent through the list's own touch handling rather than
        // through performClick on the row.
        albums.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        albums.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("Coastline", album.getStringExtra("name"));
        assertEquals("Ana Reyes", album.getStringExtra("status"));
        // The id extra must be the album id of Coastline's songs; the -1 default makes this fail
        // if the extra is missing.
        assertEquals(MusicUtils.getAlbumSongs(context, "Coastline", "").get(0).getAlbumId(), album.getLongExtra("id", -1));

        // Add to queue appends the screen's songs, though another artist plays meanwhile.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Emptied so the size below counts only what add-to-queue appended.
        PlayerState.songQueue = new ArrayList<>();
        // PlayerState.artistSongs now holds Open Road's songs, so the artist check below catches
        // add-to-queue reading the shared list instead of the screen's own songs.
        PlayerState.artistSongs = MusicUtils.getAlbumSongs(context, "Open Road", "");
        activity.findViewById(R.id.add_to_queue).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, PlayerState.songQueue.size());
        for (Song song : PlayerState.songQueue) {
            assertEquals("Ana Reyes", song.getArtist());
        }
    }

    @Test
    public void unknownArtistKeepsTheDefaultPicture() throws Exception {
        ArtistActivity activity = open("Milo Brandt");
        // Kept so it can be compared by identity once Last.fm has answered.
        Drawable before = activity.artistArt.getDrawable();
        awaitLastFmAnswers("Milo Brandt");

        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.mainsongs)).getAdapter().getItemCount());
        // The very same drawable object, so no picture was set at all, not merely an equal one.
        assertTrue(activity.artistArt.getDrawable() == before);
        assertEquals(R.drawable.blurback, shadowOf(before).getCreatedFromResId());
        // With no biography for an unknown artist, the text stays empty.
        assertEquals("", activity.details.getText().toString());
    }

    /**
     * Lets await take a lambda such as () -> answered[0].
     */
    interface Condition {
        boolean holds();
    }
}
