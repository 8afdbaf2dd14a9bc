/*
 * Checks the order and content of each library tab of MainActivity by building the activity,
 * switching tabs with onItemClick at a drawer position (1 songs, 2 albums, 3 artists, 4 playlists,
 * 5 folders, 6 genres) and reading the first non-empty text of every row. Sort orders are written
 * under the key "order" into per-tab preference files before the activity is built, so the tab
 * reads them as it loads. The activity field is set by rows() and every other view helper reads
 * it, so rows() must run first in each test. Other tests drive the tabs with touches, menu clicks,
 * reflection on the pull-to-refresh listener and a polling wait for Last.fm pictures.
 */
package in.lanrerio.s9musicplayer.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.LastFm.LastFmStandIn;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.Servicies.PlaybackTest;
import in.lanrerio.s9musicplayer.Servicies.SongService;
import in.lanrerio.s9musicplayer.media.MediaStoreStandIn;

/** Each library tab of the main screen lists the media library in the order its saved sort asks. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTabsTest {

    /**
     * The application context; preferences and the content resolver are reached through it.
     */
    private Context context;
    /**
     * Replaced on each rows() call by a newly built activity; the helpers below look up views
     * through this field, so they see the latest one.
     */
    private MainActivity activity;
    private LastFmStandIn lastFm;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        MediaStoreStandIn.register();
        // the artist rows ask Last.fm for their pictures
        lastFm = LastFmStandIn.start(context);
        PlaybackTest.resetPlayerState();
        // PlayerState's album and artist lists are static, so they are emptied here to keep one
        // test's lists from reaching the next.
        PlayerState.albums = new ArrayList<>();
        PlayerState.artists = new ArrayList<>();
    }

    @After
    public void tearDown() {
        // Stops the LastFmStandIn that setUp started for this test.
        lastFm.stop();
    }

    /**
     * Writes a sort clause under "order" in the named preference file; commit() writes
     * synchronously, so the value is in place before rows() builds the activity, e.g.
     * order("alb_order", "album_key DESC").
     */
    private void order(String prefs, String value) {
        context.getSharedPreferences(prefs, 0).edit().putString("order", value).commit();
    }

    /** Opens the drawer row's tab and gives the first text of each of its rows. */
    private List<String> rows(int drawerRow, int container) {
        // Each call builds and sets up a new MainActivity, so a sort written just before is read
        // on creation; onItemClick with a null view switches the tab.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onItemClick(null, drawerRow);
        // Runs the main-thread work the tab switch posted before the list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return listed(container);
    }

    /**
     * Waits up to 40 rounds of 50 ms, about two seconds, while the adapter is still empty, idling
     * the main looper each round, then binds a fresh holder for every adapter position. Binding
     * through the adapter reads all items, not only those laid out on screen; a tab that really is
     * empty costs the full wait and gives an empty list.
     */
    private List<String> listed(int container) {
        // find() returns null when the container holds no RecyclerView, and the next line would
        // then throw.
        RecyclerView list = find(activity.findViewById(container));
        RecyclerView.Adapter adapter = list.getAdapter();
        // the folders are grouped in the background
        for (int wait = 0; wait < 40 && adapter.getItemCount() == 0; wait++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The view type is asked per position, so rows of different kinds get a matching
            // holder.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(firstText(holder.itemView));
        }
        return rows;
    }

    /**
     * Depth-first search in child order; gives the first RecyclerView found, the view itself
     * included, or null.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Depth-first like find(), but skips TextViews whose text is empty, so an empty label ahead of
     * the title does not become the row's text; null if no text is found.
     */
    private static String firstText(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }

    @Test
    public void songsFollowTheSavedSort() {
        order("al_order", "duration DESC");
        // With "duration DESC" the songs come longest first.
        assertEquals(Arrays.asList("City of Glass", "Anchor", "Signal", "Blue Engine", "Low Tide", "Paper Boats",
                "Morning Light", "Dust and Gold", "Harbour Walls", "Kettle Song"), rows(1, R.id.songsContainer));
    }

    @Test
    public void albumsFollowTheSavedSort() {
        order("alb_order", "album_key DESC");
        // album_key DESC lists the four albums in reverse name order.
        assertEquals(Arrays.asList("Small Rooms", "Open Road", "Night Trains", "Coastline"), rows(2, R.id.albumsContainer));
    }

    @Test
    public void artistsFollowTheSavedSort() {
        order("ar_order", "number_of_tracks DESC");
        // By number_of_tracks DESC the artist with the most tracks comes first.
        assertEquals(Arrays.asList("Ana Reyes", "The Quiet Fields", "Milo Brandt"), rows(3, R.id.artistsContainer));
    }

    @Test
    public void playlistsFollowTheFixedRowsByName() {
        // Ends up holding the Uri of the last insert, which is "Evening" as it comes second in the
        // array.
        Uri evening = null;
        for (String name : new String[]{"Road trip", "Evening"}) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.Playlists.NAME, name);
            evening = context.getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);
        }
        // The two fixed rows come first; the user playlists follow by name, so "Evening" precedes
        // "Road trip" though inserted after it.
        assertEquals(Arrays.asList("Recently Added", "Most Played", "Evening", "Road trip"), rows(4, R.id.playlistsContainer));

        // a playlist made elsewhere shows once its maker tells the main screen
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Playlists.NAME, "Afternoon");
        context.getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);
        // reloadPlaylistsTab is static and works on the activity already shown; listed() then
        // reads the same adapter without building a new activity.
        MainActivity.reloadPlaylistsTab();
        assertEquals(Arrays.asList("Recently Added", "Most Played", "Afternoon", "Evening", "Road trip"), listed(R.id.playlistsContainer));

        // the tab shown again from the drawer counts a song added elsewhere
        assertEquals("0 songs", eveningCount());
        ContentValues member = new ContentValues();
        member.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, 1);
        member.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, 1);
        context.getContentResolver().insert(Uri.withAppendedPath(evening, "members"), member);
        // Switching to the songs tab and back to the playlists tab shows the tab again, which is
        // what makes the new member count show.
        activity.onItemClick(null, 1);
        activity.onItemClick(null, 4);
        assertEquals("1 songs", eveningCount());
    }

    /** The song count on the shown playlists tab's "Evening" row, once the tab is laid out. */
    private String eveningCount() {
        RecyclerView list = find(activity.findViewById(R.id.playlistsContainer));
        // Measuring and laying the list out at 480 by 2000 pixels makes it create child views,
        // which getChildAt needs. Child 3 is "Evening" only with the five rows checked before it:
        // Recently Added, Most Played, Afternoon, Evening, Road trip.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return ((TextView) list.getChildAt(3).findViewById(R.id.n_o_s)).getText().toString();
    }

    @Test
    public void editedTagsShowInTheTabsWhenTheAppIsOpenedAgain() {
        // Both tabs are loaded before the edit; each rows() call after it builds a new
        // MainActivity, which is the reopening the test's name refers to.
        rows(2, R.id.albumsContainer);
        rows(3, R.id.artistsContainer);
        // The edit button inside the player container starts EditAct; building EditAct from that
        // recorded intent hands it the same extras.
        activity.findViewById(R.id.playerContainer).findViewById(R.id.edit).performClick();
        EditAct editor = Robolectric.buildActivity(EditAct.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) editor.findViewById(R.id.ed_name)).setText("Signal Fire");
        ((EditText) editor.findViewById(R.id.ed_album)).setText("Night Buses");
        ((EditText) editor.findViewById(R.id.ed_artist)).setText("Ana Reyes Trio");
        // Clicking the editor's action_search item is what stores the three edits, as the checks
        // below require.
        shadowOf(editor).clickMenuItem(R.id.action_search);

        assertTrue(rows(1, R.id.songsContainer).contains("Signal Fire"));
        assertTrue(rows(2, R.id.albumsContainer).contains("Night Buses"));
        assertTrue(rows(3, R.id.artistsContainer).contains("Ana Reyes Trio"));
    }

    @Test
    public void aPullOnTheSongsTabRefreshesItAndTheSpinnerStopsOnceItsRowsAreRebuilt() throws Exception {
        rows(1, R.id.songsContainer);
        SwipeRefreshLayout pull = activity.findViewById(R.id.songs_refresh);
        long now = SystemClock.uptimeMillis();
        // A press at y 10, twenty moves in 20-pixel steps to y 400 and a release there make a
        // downward pull of 390 pixels, which the assert below needs to have started the refresh.
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 20; y <= 400; y += 20) {
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 50, 400, 0));
        assertTrue(pull.isRefreshing());
        // the spinner's animation tells the registered listener as it ends on screen
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        // The listener has to end the refresh before it returns for this assert to pass.
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void foldersFollowTheSongsSort() {
        order("al_order", "title_key DESC");
        // With "title_key DESC" the folders come in the order the songs' sort gives; each count is
        // that folder's track total.
        assertFolders(new String[]{"Night Trains", "Download", "Coastline", "Open Road"}, new int[]{2, 2, 3, 3});
        // a folder left out, here the first, is not listed and the others keep their own counts
        context.getSharedPreferences("val", 0).edit().putString("key", "[\"/storage/emulated/0/Music/Ana Reyes/Night Trains\"]").commit();
        // The remaining three folders keep their order and their counts of 2, 3 and 3.
        assertFolders(new String[]{"Download", "Coastline", "Open Road"}, new int[]{2, 3, 3});
    }

    /**
     * Opens the folders tab on a new activity and checks the row count, then per row that its text
     * ends with the expected folder name, with the row text as the failure message, and that a
     * freshly bound holder reads "N tracks" in R.id.wwww, e.g. "2 tracks" for the first folder.
     */
    private void assertFolders(String[] folders, int[] tracks) {
        List<String> rows = rows(5, R.id.foldersContainer);
        assertEquals(folders.length, rows.size());
        RecyclerView list = find(activity.findViewById(R.id.foldersContainer));
        for (int i = 0; i < folders.length; i++) {
            assertEquals(rows.get(i), true, rows.get(i).endsWith(folders[i]));
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, i);
            list.getAdapter().bindViewHolder(holder, i);
            assertEquals(tracks[i] + " tracks", ((TextView) holder.itemView.findViewById(R.id.wwww)).getText().toString());
        }
    }

    @Test
    public void genresAreListedByName() {
        // No sort preference is written, so genres come in name order.
        assertEquals(Arrays.asList("Electronic", "Folk", "Pop", "Rock"), rows(6, R.id.genreContainer));
    }
    /** Taps the tab's first row on screen and gives what it started. */
    private Intent tapFirstRow(int container) {
        RecyclerView list = find(activity.findViewById(container));
        View row = list.getChildAt(0);
        // getX and getY are relative to the list, the same space the list's dispatchTouchEvent
        // uses, so a press and release 50 ms apart at the row's centre reads as a tap on it.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the tap started no activity, as for a song row.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rowsOpenWhatTheyList() {
        rows(1, R.id.songsContainer);
        tapFirstRow(R.id.songsContainer);
        // A song row starts SongService rather than an activity, so the check looks at started
        // services.
        assertEquals(SongService.class.getName(), shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());

        List<String> albums = rows(2, R.id.albumsContainer);
        Intent album = tapFirstRow(R.id.albumsContainer);
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        // The album screen gets the tapped row's first text under "name".
        assertEquals(albums.get(0), album.getStringExtra("name"));

        List<String> artists = rows(3, R.id.artistsContainer);
        Intent artist = tapFirstRow(R.id.artistsContainer);
        assertEquals(ArtistActivity.class.getName(), artist.getComponent().getClassName());
        assertEquals(artists.get(0), artist.getStringExtra("name"));

        rows(4, R.id.playlistsContainer);
        Intent playlist = tapFirstRow(R.id.playlistsContainer);
        assertEquals(PlayGestActivity.class.getName(), playlist.getComponent().getClassName());
        assertEquals("Recently Added", playlist.getStringExtra("name"));

        List<String> folders = rows(5, R.id.foldersContainer);
        Intent folder = tapFirstRow(R.id.foldersContainer);
        assertEquals(PlayGestActivity.class.getName(), folder.getComponent().getClassName());
        // A folder row opens the same screen as a playlist, told apart by "type" set to "folder".
        assertEquals("folder", folder.getStringExtra("type"));

        List<String> genres = rows(6, R.id.genreContainer);
        Intent genre = tapFirstRow(R.id.genreContainer);
        assertEquals(PlayGestActivity.class.getName(), genre.getComponent().getClassName());
        assertEquals(genres.get(0), genre.getStringExtra("name"));
    }
    /**
     * Always waits the full 20 rounds of 50 ms, about one second, then reads only children laid
     * out on screen, so it shows the order after an in-place re-sort of the current activity
     * rather than a new build.
     */
    private List<String> shownRows(int container) {
        RecyclerView list = find(activity.findViewById(container));
        for (int wait = 0; wait < 20; wait++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(firstText(list.getChildAt(i)));
        }
        return rows;
    }

    @Test
    public void sortMenuReordersOnlyTheShownTab() {
        rows(2, R.id.albumsContainer);
        shadowOf(activity).clickMenuItem(R.id.menu_sort_by_za);
        // Z to A on the albums tab reorders the shown list without a new activity.
        assertEquals(Arrays.asList("Small Rooms", "Open Road", "Night Trains", "Coastline"), shownRows(R.id.albumsContainer));

        rows(3, R.id.artistsContainer);
        shadowOf(activity).clickMenuItem(R.id.za);
        // The artists' Z to A choice is stored in "ar_order" and leaves the songs' "al_order"
        // unwritten, so its default "" comes back.
        assertEquals("artist_key DESC", context.getSharedPreferences("ar_order", 0).getString("order", ""));
        assertEquals("", context.getSharedPreferences("al_order", 0).getString("order", ""));
        assertEquals(Arrays.asList("The Quiet Fields", "Milo Brandt", "Ana Reyes"), shownRows(R.id.artistsContainer));
    }

    /**
     * Checks the condition up to 500 times, 10 ms apart with the main looper idled between, about
     * five seconds; it returns the last evaluation, so a condition that became true on the final
     * round still counts.
     */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    /** The picture of the shown artist row with this name: -1 for one from Last.fm, 0 for none. */
    private int artistPicture(String name) {
        RecyclerView list = find(activity.findViewById(R.id.artistsContainer));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            Drawable picture = ((ImageView) row.findViewById(R.id.artist_pic)).getDrawable();
            // Rows with no drawable yet are skipped; getCreatedFromResId gives -1 for a drawable
            // not made from a resource, and 0 is returned when no shown row matches.
            if (name.equals(firstText(row)) && picture != null) return shadowOf(picture).getCreatedFromResId();
        }
        return 0;
    }

    @Test
    public void aReSortedRowOfAnArtistLastFmDoesNotKnowShowsThePlaceholder() throws Exception {
        rows(3, R.id.artistsContainer);
        // Waits for the Last.fm picture to arrive on that artist row before re-sorting.
        assertTrue(await(() -> artistPicture("The Quiet Fields") == -1));
        // by number of songs: the last row, which showed The Quiet Fields' picture, shows Milo Brandt
        shadowOf(activity).clickMenuItem(R.id.nos);
        assertEquals(Arrays.asList("Ana Reyes", "The Quiet Fields", "Milo Brandt"), shownRows(R.id.artistsContainer));
        // The reused row must now carry the blurback resource, not the picture it showed before
        // the re-sort.
        assertTrue(await(() -> artistPicture("Milo Brandt") == R.drawable.blurback));
    }
}
