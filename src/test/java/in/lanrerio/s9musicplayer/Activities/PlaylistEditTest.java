/*
 * Covers playlist work end to end: creating one from the playlists tab, filling it from
 * PlaylistAddActivity, adding an album through AddToPlaylistDialog, dragging, removing and playing
 * rows on PlaylistActivity, shuffling, and deleting a playlist. Playlists are made with
 * CreatePlaylistDialog.createPlaylist and filled by inserting members straight into MediaStore;
 * results are compared both through MusicUtils.getPlaylistSongs and through the shown rows. setUp
 * makes AsyncTask work run on the calling thread and gives every media source the same info, and
 * the idle, tap and played helpers come from SongListScreenTest.
 */
package in.lanrerio.s9musicplayer.Activities;

import static in.lanrerio.s9musicplayer.Activities.SongListScreenTest.idle;
import static in.lanrerio.s9musicplayer.Activities.SongListScreenTest.played;
import static in.lanrerio.s9musicplayer.Activities.SongListScreenTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.LastFm.LastFmStandIn;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.Servicies.PlaybackTest;
import in.lanrerio.s9musicplayer.Servicies.SongService;
import in.lanrerio.s9musicplayer.dialogs.AddToPlaylistDialog;
import in.lanrerio.s9musicplayer.dialogs.CreatePlaylistDialog;
import in.lanrerio.s9musicplayer.media.MediaStoreStandIn;

/**
 * Making a playlist from the playlists tab, filling it from the add screen, reordering, trimming
 * and deleting it on the playlist screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistEditTest {

    private Application app;
    private LastFmStandIn lastFm;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MediaStoreStandIn.register();
        // Every data source gets the same media info, 200000 ms long with no preparation delay, so
        // any song path can be played.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200000, 0));
        // AsyncTask background work runs on the calling thread, so a task has finished by the time
        // the call that started it returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PlaybackTest.resetPlayerState();
        // the playlist picker's rows ask Last.fm for pictures
        lastFm = LastFmStandIn.start(app);
    }

    @After
    public void tearDown() {
        lastFm.stop();
    }

    /**
     * Song.toString() serves as the title in this class's comparisons.
     */
    private static List<String> titles(List<Song> songs) {
        List<String> titles = new ArrayList<>();
        for (Song song : songs) titles.add(song.toString());
        return titles;
    }

    /**
     * Linear search of the whole library by title; an unknown title fails the test with an
     * AssertionError naming it.
     */
    private long songId(String title) {
        for (Song song : MusicUtils.getSongs(app)) {
            if (song.toString().equals(title)) return song.getId();
        }
        throw new AssertionError(title);
    }

    /**
     * PLAY_ORDER counts from 1 in argument order, so playlistWith("Mix", "Anchor", "Signal", "Low
     * Tide") stores them at 1, 2 and 3; with no songs it only creates the playlist.
     */
    private long playlistWith(String name, String... songs) {
        long id = CreatePlaylistDialog.createPlaylist(app, name);
        for (int i = 0; i < songs.length; i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, songId(songs[i]));
            values.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, i + 1);
            app.getContentResolver().insert(MediaStore.Audio.Playlists.Members.getContentUri("external", id), values);
        }
        return id;
    }

    /**
     * Builds the intent the playlist screens are started with, carrying the playlist's "id" as a
     * long and its "name".
     */
    private Intent extras(Class<?> screen, long id, String name) {
        return new Intent(app, screen).putExtra("id", id).putExtra("name", name);
    }

    /**
     * Idles first so a dialog shown by posted work is the latest; the cast fails if the latest
     * dialog is not an AlertDialog.
     */
    private static AlertDialog latestAlert() {
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Reads only rows laid out on screen, by their song_name text, after idling.
     */
    private static List<String> playlistRows(RecyclerView list) {
        idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.song_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void aPlaylistCreatedInTheTabIsListedThereAndOpens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Position 4 is the playlists tab; gotob opens CreatePlaylistDialog.
        main.onItemClick(null, 4);
        idle();
        main.findViewById(R.id.gotob).performClick();
        idle();
        CreatePlaylistDialog dialog = (CreatePlaylistDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit)).setText("Road Trip");
        dialog.findViewById(R.id.save).performClick();
        idle();

        RecyclerView tab = (RecyclerView) main.findViewById(R.id.playrec);
        // Position 2 follows the two fixed rows, Recently Added and Most Played.
        View row = tab.getLayoutManager().findViewByPosition(2);
        assertEquals("Road Trip", ((TextView) row.findViewById(R.id.play_name)).getText().toString());
        // The row's beredu view opens PlaylistActivity with the playlist's name.
        row.findViewById(R.id.beredu).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PlaylistActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Road Trip", opened.getStringExtra("name"));
    }

    @Test
    public void theAddScreenAddsTheSelectedSongAlbumAndArtist() {
        long id = playlistWith("Mix");
        PlaylistAddActivity add = Robolectric.buildActivity(PlaylistAddActivity.class, extras(PlaylistAddActivity.class, id, "Mix")).setup().get();
        idle();
        EditText search = (EditText) add.findViewById(R.id.search_text);
        RecyclerView results = (RecyclerView) add.findViewById(R.id.search_results);
        RecyclerView selected = (RecyclerView) add.findViewById(R.id.selected_songs);

        // Each search is followed by a tap on the first result, selecting in turn a song, an
        // artist, an album and a second artist; the tab buttons switch what the results list.
        search.setText("sig");
        tap(results, 0);
        add.findViewById(R.id.artists_tab).performClick();
        search.setText("Milo");
        tap(results, 0);
        add.findViewById(R.id.albums_tab).performClick();
        search.setText("Coast");
        tap(results, 0);
        add.findViewById(R.id.artists_tab).performClick();
        search.setText("The");
        tap(results, 0);
        // A tap on a selected entry drops it again: here the artist Milo Brandt.
        tap(selected, 1);
        add.findViewById(R.id.add_selected).performClick();
        idle();

        // The added songs come in selection order: the song, then the album's three, then the
        // remaining artist's three; the dropped artist adds nothing.
        assertEquals(Arrays.asList("Signal", "Harbour Walls", "Low Tide", "Morning Light", "Anchor", "Blue Engine", "Dust and Gold"),
                titles(MusicUtils.getPlaylistSongs(app, id)));
        // Adding closes the add screen.
        assertTrue(add.isFinishing());
    }

    @Test
    public void songsAddedFromItsAddScreenShowWhenThePlaylistScreenComesBack() {
        long id = playlistWith("Mix");
        ActivityController<PlaylistActivity> screen = Robolectric.buildActivity(PlaylistActivity.class, extras(PlaylistActivity.class, id, "Mix")).setup();
        screen.get().findViewById(R.id.add_songs).performClick();
        // Pausing and stopping matches the playlist screen going behind the add screen it started.
        screen.pause().stop();
        PlaylistAddActivity add = Robolectric.buildActivity(PlaylistAddActivity.class, shadowOf(screen.get()).getNextStartedActivity()).setup().get();
        idle();
        ((EditText) add.findViewById(R.id.search_text)).setText("sig");
        tap((RecyclerView) add.findViewById(R.id.search_results), 0);
        add.findViewById(R.id.add_selected).performClick();
        idle();
        // The screen is not rebuilt, so coming back to the front is what must reload its rows.
        screen.restart().start().resume();
        assertEquals(Arrays.asList("Signal"), playlistRows((RecyclerView) screen.get().findViewById(R.id.playlist_songs)));
    }

    @Test
    public void anAlbumGoesToThePlaylistPickedInTheDialog() {
        // A is created first so that row 1 of the picker is B, the playlist holding Anchor.
        CreatePlaylistDialog.createPlaylist(app, "A");
        long id = playlistWith("B", "Anchor");
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, new Intent(app, AlbumActivity.class)
                .putExtra("name", "Coastline").putExtra("id", 1L).putExtra("status", "")).setup().get();
        album.findViewById(R.id.add_to_playlist).performClick();
        idle();
        AddToPlaylistDialog dialog = (AddToPlaylistDialog) ShadowDialog.getLatestDialog();
        tap((RecyclerView) dialog.findViewById(R.id.pickrec), 1);
        // The album's three songs come after Anchor, which was already there.
        assertEquals(Arrays.asList("Anchor", "Harbour Walls", "Low Tide", "Morning Light"), titles(MusicUtils.getPlaylistSongs(app, id)));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void aDraggedRowKeepsItsNewPlaceAndARemovedOneLeaves() {
        long id = playlistWith("Mix", "Anchor", "Signal", "Low Tide");
        PlaylistActivity screen = Robolectric.buildActivity(PlaylistActivity.class, extras(PlaylistActivity.class, id, "Mix")).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.playlist_songs);
        assertEquals(Arrays.asList("Anchor", "Signal", "Low Tide"), playlistRows(list));

        // Picks the first row up by its art and drops it on the last one.
        View handle = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.album_art);
        View last = list.getLayoutManager().findViewByPosition(2);
        int[] at = new int[2];
        int[] origin = new int[2];
        handle.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // The handle's window position minus the list's gives list coordinates for a press at the
        // art's centre.
        float x = at[0] - origin[0] + handle.getWidth() / 2f;
        float y = at[1] - origin[1] + handle.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moving down by the last row's top offset carries the pressed point onto the last row,
        // where the release drops it.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, y + last.getTop(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, y + last.getTop(), 0));
        // Both the stored order and the shown rows now put Anchor last.
        assertEquals(Arrays.asList("Signal", "Low Tide", "Anchor"), titles(MusicUtils.getPlaylistSongs(app, id)));
        assertEquals(Arrays.asList("Signal", "Low Tide", "Anchor"), playlistRows(list));

        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Chooses delete from the row's popup menu by calling its click listener directly.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete));
        // In this dialog the negative button is the one that removes the song, as the asserts
        // below require.
        latestAlert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Arrays.asList("Low Tide", "Anchor"), titles(MusicUtils.getPlaylistSongs(app, id)));
        assertEquals(Arrays.asList("Low Tide", "Anchor"), playlistRows(list));

        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.mainin).performClick();
        // mainin on row 1 plays the playlist's second song, compared with the data source played()
        // returns.
        assertEquals(DataSource.toDataSource(MusicUtils.getPlaylistSongs(app, id).get(1).getPath()), played(app));
    }

    @Test
    public void shuffleOnThePlaylistScreenPlaysThePlaylist() {
        long id = playlistWith("Mix", "Anchor", "Signal", "Low Tide");
        PlaylistActivity screen = Robolectric.buildActivity(PlaylistActivity.class, extras(PlaylistActivity.class, id, "Mix")).setup().get();
        screen.findViewById(R.id.shuffle).performClick();
        played(app);
        List<String> queued = titles(PlayerState.songQueue);
        // Shuffle queues exactly the three songs, in an order the test does not fix, and the
        // player's source is the queue's head.
        assertTrue(queued.toString(), queued.containsAll(Arrays.asList("Anchor", "Signal", "Low Tide")) && queued.size() == 3);
        assertEquals(DataSource.toDataSource(PlayerState.songQueue.get(0).getPath()), shadowOf(SongService.getMediaPlayer()).getDataSource());
    }

    @Test
    public void aPlaylistDeletedOnItsScreenLeavesTheTab() {
        long id = playlistWith("Old", "Anchor");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onItemClick(null, 4);
        idle();
        RecyclerView tab = (RecyclerView) main.findViewById(R.id.playrec);
        // Position 2 is "Old", the only user playlist, after the two fixed rows.
        tab.getLayoutManager().findViewByPosition(2).findViewById(R.id.beredu).performClick();
        PlaylistActivity screen = Robolectric.buildActivity(PlaylistActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.delete_playlist).performClick();
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, MusicUtils.getPlaylists(app).size());
        assertEquals(0, MusicUtils.getPlaylistSongs(app, id).size());
        // Two items are the fixed rows alone, so the tab dropped the deleted playlist without
        // being reopened.
        assertEquals(2, tab.getAdapter().getItemCount());
        assertTrue(screen.isFinishing());
    }
}
