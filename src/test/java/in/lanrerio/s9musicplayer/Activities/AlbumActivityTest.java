/*
 * Robolectric tests of the album screen for the album Coastline. openCoastline starts the screen
 * with the album name and an empty status extra, then runs the main looper so posted work has
 * finished before anything is checked. The first test checks that a saved sort order decides the
 * list, and that a tapped row starts SongService with that song current. The second checks that
 * shuffle and add-to-queue put the album's own three songs into the shared PlayerState queue.
 */
package in.lanrerio.s9musicplayer.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import in.lanrerio.s9musicplayer.Helper.GestureEntry;
import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.Servicies.PlaybackTest;
import in.lanrerio.s9musicplayer.Servicies.SongService;
import in.lanrerio.s9musicplayer.media.MediaStoreStandIn;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        MediaStoreStandIn.register();
    }

    private AlbumActivity openCoastline() {
        Intent intent = new Intent(context, AlbumActivity.class).putExtra("name", "Coastline").putExtra("status", "");
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        // Runs the tasks already posted to the paused main looper; without this the list may not
        // be filled yet.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Reduces songs to their titles in list order, so lists compare as plain strings.
     */
    private static List<String> titles(List<Song> songs) {
        List<String> titles = new ArrayList<>();
        for (Song song : songs) {
            titles.add(song.getTitle());
        }
        return titles;
    }

    @Test
    public void albumScreenListsItsSongsInTheSavedOrderAndATapPlaysTheTappedSong() {
        // The album sort menu's "Z to A" choice, saved before.
        context.getSharedPreferences("al_order", Context.MODE_PRIVATE).edit().putString("order_alb", "title_key DESC").commit();
        AlbumActivity activity = openCoastline();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.album_song);
        List<String> shown = new ArrayList<>();
        for (GestureEntry entry : activity.songs) {
            shown.add(entry.getTitle());
        }
        // Titles are descending, as the saved title_key DESC order asks: M before L before H.
        assertEquals(Arrays.asList("Morning Light", "Low Tide", "Harbour Walls"), shown);
        // The second visible row shows the second song, so the tap below hits Low Tide.
        assertEquals("Low Tide", ((TextView) list.getChildAt(1).findViewById(R.id.song_name)).getText().toString());

        list.getChildAt(1).performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SongService.class.getName(), started.getComponent().getClassName());
        // The -1 default makes this fail if the tap never wrote the status.
        assertEquals(1, context.getSharedPreferences("noti", Context.MODE_PRIVATE).getInt("status", -1));
        // The current position points at the tapped song, index 1 of the shown order.
        assertEquals("Low Tide", PlayerState.albumSongs.get(PlayerState.currentPosition).getTitle());
    }

    @Test
    public void shuffleAndAddToQueueFillTheQueue() {
        Robolectric.buildActivity(MainActivity.class).setup();
        AlbumActivity activity = openCoastline();
        // Titles in ascending order; any list whose order is random is sorted before it is
        // compared with this one.
        List<String> album = Arrays.asList("Harbour Walls", "Low Tide", "Morning Light");

        activity.findViewById(R.id.shuffle).performClick();
        // Every data source gets a 200,000 ms duration and no preparation delay, so the shadow
        // player can prepare the queued songs.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200000, 0));
        PlaybackTest.start(0);
        List<String> shuffled = titles(PlayerState.songQueue);
        // Shuffle order is random, so only which songs were queued is compared.
        shuffled.sort(null);
        assertEquals(album, shuffled);

        // the shuffled queue was a copy: the album keeps its three songs in their order
        assertEquals(album, titles(PlayerState.albumSongs));

        // another album plays meanwhile, as one started by a gesture drawn over this screen
        PlayerState.albumSongs = MusicUtils.getAlbumSongs(context, "Open Road", "");
        activity.findViewById(R.id.add_to_queue).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The three shuffled songs fill indices 0–2, so the appended album sits at 3–5.
        List<String> queued = titles(PlayerState.songQueue.subList(3, 6));
        queued.sort(null);
        assertEquals(album, queued);
    }
}
