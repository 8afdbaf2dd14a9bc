/*
 * Each test builds SearchActivity over the MediaStoreStandIn library, types into search_edit and
 * reads the result rows through SongListScreenTest's helpers. The album and artist buttons switch
 * which tab is matched. The typed text stays in place and is matched again against the new tab.
 * setUp runs AsyncTasks inline and resets the player state, so matches and taps take effect within
 * the test's own calls.
 */
package in.lanrerio.s9musicplayer.Activities;

import static in.lanrerio.s9musicplayer.Activities.SongListScreenTest.played;
import static in.lanrerio.s9musicplayer.Activities.SongListScreenTest.rowTitles;
import static in.lanrerio.s9musicplayer.Activities.SongListScreenTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.Servicies.PlaybackTest;
import in.lanrerio.s9musicplayer.media.MediaStoreStandIn;

/**
 * The search screen: matches by tab as one types, and what a tapped match opens or plays.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private Application app;
    private SearchActivity search;
    private RecyclerView results;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MediaStoreStandIn.register();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200000, 0));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PlaybackTest.resetPlayerState();
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        results = (RecyclerView) search.findViewById(R.id.search_recy);
    }

    /**
     * Setting the text starts the matching; rowTitles idles before reading, so the rows show the
     * new matches.
     */
    private List<String> type(String text) {
        ((EditText) search.findViewById(R.id.search_edit)).setText(text);
        return rowTitles(results);
    }

    @Test
    public void typedTextListsMatchingSongsThenAlbumsAndArtists() {
        // Only a title that begins with the text is listed. "Kettle Song" and "Paper Boats"
        // contain an s, yet only "Signal" is listed. Case is ignored, as "NIGHT" finding "Night
        // Trains" shows.
        assertEquals(Arrays.asList("Signal"), type("s"));
        search.findViewById(R.id.album).performClick();
        assertEquals(Arrays.asList("Small Rooms"), rowTitles(results));
        assertEquals(Arrays.asList("Night Trains"), type("NIGHT"));
        search.findViewById(R.id.artist).performClick();
        // With "NIGHT" still typed, the artist tab has no match, so the list is empty.
        assertEquals(Arrays.asList(), rowTitles(results));
        assertEquals(Arrays.asList("Milo Brandt"), type("mi"));

        // cancel_edit clears the text, hides fragment_container and empties the results. cancel
        // then finishes the screen.
        search.findViewById(R.id.cancel_edit).performClick();
        assertEquals("", search.searchEdit.getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.fragment_container).getVisibility());
        assertEquals(0, results.getAdapter().getItemCount());
        search.findViewById(R.id.cancel).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void aTappedSongPlaysAndATappedAlbumOpensIt() {
        // An earlier shuffle left the library list in another order.
        List<Song> library = MusicUtils.getSongs(app);
        // Reversing a copy of the library into PlayerState.allSongs checks that the song played is
        // found by its match, not by position in that list.
        PlayerState.allSongs = new ArrayList<>(library);
        Collections.reverse(PlayerState.allSongs);

        type("low");
        tap(results, 0);
        // songTitles follows the order of MusicUtils.getSongs, so its index finds Low Tide in the
        // unreversed library.
        Song lowTide = library.get(Arrays.asList(search.songTitles).indexOf("Low Tide"));
        assertEquals(DataSource.toDataSource(lowTide.getPath()), played(app));

        // Later than a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The one second that passed before this tap keeps the next tap from counting as the
        // second half of a double tap.
        search.findViewById(R.id.album).performClick();
        type("c");
        tap(results, 0);
        Intent album = shadowOf(search).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("Coastline", album.getStringExtra("name"));
        // The album opened carries Low Tide's own album id, so "c" matching "Coastline" opened Low
        // Tide's album.
        assertEquals(lowTide.getAlbumId(), album.getLongExtra("id", 0));
    }
}
