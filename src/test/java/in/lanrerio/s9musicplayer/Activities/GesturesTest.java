/*
 * Robolectric tests that follow gestures through the app. addGesture draws a shape on
 * GestureAddActivity, saves it, picks a category in the spinner and taps a list row. The test then
 * draws the same shape on MainActivity's now-playing gestures view, or on the window
 * GestureService adds, and checks the toast, the started SongService and the PlayerState lists.
 * draw turns a polyline into a stream of touch events, drawAndWait also lets recognition run, and
 * find and tapRow locate and tap rows by their text. setUp resets player state and runs AsyncTasks
 * on the calling thread, so saves and loads finish inside the test.
 */
package in.lanrerio.s9musicplayer.Activities;

import static in.lanrerio.s9musicplayer.Servicies.PlaybackTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.NotificationBroadcast;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.Servicies.GestureService;
import in.lanrerio.s9musicplayer.Servicies.PlaybackTest;
import in.lanrerio.s9musicplayer.Servicies.SongService;
import in.lanrerio.s9musicplayer.c.GestureDatabase;
import in.lanrerio.s9musicplayer.media.MediaStoreStandIn;

/**
 * Gestures from the start: one is drawn on the add screen and bound to an album, genre or
 * playlist, is listed in the gestures tab, and drawing it again on the now-playing screen or on
 * the overlay above other apps plays what it is bound to.
 */
@RunWith(RobolectricTestRunner.class)
public class GesturesTest {

    /**
     * Polylines as x, y pairs in pixels: Z has four points, W five and L three; SPIRAL is drawn to
     * match none of the saved gestures.
     */
    private static final float[] Z = {20, 20, 220, 20, 20, 220, 220, 220};
    private static final float[] W = {20, 20, 70, 220, 120, 60, 170, 220, 220, 20};
    private static final float[] L = {20, 20, 20, 220, 220, 220};
    private static final float[] SPIRAL = {120, 120, 140, 120, 140, 150, 90, 150, 90, 80, 180, 80, 180, 200, 40, 200};

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MediaStoreStandIn.register();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200000, 0));
        // AsyncTasks run at once on the calling thread instead of on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PlaybackTest.resetPlayerState();
        // Emptied so these static lists hold nothing left by an earlier test.
        PlayerState.albums = new ArrayList<>();
        PlayerState.artists = new ArrayList<>();
        PlayerState.genres = new ArrayList<>();
    }

    /** Draws the polyline on the gesture overlay as one stroke of touches, a point each 5 px. */
    private static void draw(View overlay, float[] xy) {
        long time = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            // The number of 5 px steps on this segment, truncated. (20,20)→(220,20) is 200 px, so
            // 40 steps; Z's diagonal is about 282.8 px, so 56 steps; a segment under 5 px adds no
            // move.
            int steps = (int) (Math.hypot(xy[i] - xy[i - 2], xy[i + 1] - xy[i - 1]) / 5);
            for (int s = 1; s <= steps; s++) {
                float x = xy[i - 2] + (xy[i] - xy[i - 2]) * s / steps;
                float y = xy[i - 1] + (xy[i + 1] - xy[i - 1]) * s / steps;
                // Each move comes 10 ms after the one before, so the stroke takes 10 ms per step.
                overlay.dispatchTouchEvent(MotionEvent.obtain(time, time += 10, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        // The stroke ends at the last point, 10 ms after the last move.
        overlay.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP,
                xy[xy.length - 2], xy[xy.length - 1], 0));
    }

    /** Draws, then waits the second after which the drawn shape is recognised. */
    private static void drawAndWait(View overlay, float[] xy) {
        draw(overlay, xy);
        // 1100 ms of looper time, 100 ms more than the second, so the recognition task is due and
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /**
     * Depth-first search for the first TextView whose text equals text; returns null when none
     * does.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the list row that shows text, as a finger does. */
    private static void tapRow(RecyclerView list, String text) {
        // An exact 480×2000 measure and layout give the rows real bounds, so the tap lands inside
        // one.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // Maps the matched TextView to the row view that holds it.
        View row = list.findContainingItemView(find(list, text));
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** On the add screen: draw, "Next", pick the category in the spinner and tap the item. */
    private void addGesture(float[] shape, int category, String item) {
        GestureAddActivity add = Robolectric.buildActivity(GestureAddActivity.class).setup().get();
        idle();
        draw(add.findViewById(R.id.gestures), shape);
        add.findViewById(R.id.save).performClick();
        // After Next the hide view must be gone; the failure message is the latest toast, which
        // tells why the save was refused.
        assertEquals(ShadowToast.getTextOfLatestToast(), View.GONE, add.findViewById(R.id.hide).getVisibility());
        Spinner categories = add.findViewById(R.id.spinner1);
        // The listener is called directly with the category as position and id; the toasts below
        // show 0 is album, 2 is playlist and 3 is genre.
        categories.getOnItemSelectedListener().onItemSelected(categories, null, category, category);
        tapRow(add.findViewById(R.id.allsongrec), item);
        assertEquals("Gesture successfully created", ShadowToast.getTextOfLatestToast());
        // A bound gesture closes the add screen.
        assertTrue(add.isFinishing());
    }

    private List<String> titles(List<Song> songs) {
        List<String> titles = new ArrayList<>();
        for (Song song : songs) titles.add(song.getTitle());
        return titles;
    }

    /**
     * Each call consumes one started-service intent, oldest first.
     */
    private Intent nextStartedService() {
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void anAlbumGestureIsListedAndPlaysWhenDrawnOnTheNowPlayingScreenAndTheOverlay() {
        addGesture(Z, 0, "Coastline");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.gestures_button).performClick();
        idle();
        RecyclerView tab = main.findViewById(R.id.gestures_rec);
        // Measure specs of 0 are UNSPECIFIED, so the list measures its rows at their natural size.
        tab.measure(0, 0);
        tab.layout(0, 0, 480, 2000);
        // The saved gesture is the tab's only row, labelled with its category and name.
        assertEquals(1, tab.getAdapter().getItemCount());
        assertNotNull(find(tab, "Album : Coastline"));

        List<String> album = titles(MusicUtils.getAlbumSongs(app, "Coastline", ""));
        while (nextStartedService() != null) ;
        // Services started earlier were drained just above, so the next one read comes from this
        // drawing.
        drawAndWait(main.findViewById(R.id.playerContainer).findViewById(R.id.gestures), Z);
        assertEquals("Playing songs from Album : Coastline", ShadowToast.getTextOfLatestToast());
        Intent started = nextStartedService();
        assertEquals(SongService.class.getName(), started.getComponent().getClassName());
        assertEquals(album, titles(PlayerState.currentList));
        // Status 1, the same value the album screen's tap writes.
        assertEquals(1, app.getSharedPreferences("noti", Context.MODE_PRIVATE).getInt("status", 0));
        // Running the started intent through a new service checks that it plays the album's first
        // song.
        Robolectric.buildService(SongService.class, started).create().startCommand(0, 1);
        PlaybackTest.assertPlaying(PlayerState.albumSongs.get(0), ShadowMediaPlayer.State.STARTED);

        // The overlay: the first-use panel, the strip of saved gestures, then drawing plays.
        PlayerState.albumSongs = new ArrayList<>();
        ServiceController<GestureService> overlayService = Robolectric.buildService(GestureService.class).create().startCommand(0, 1);
        idle();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // started again while it shows, it still shows one overlay
        int shown = windows.getViews().size();
        overlayService.startCommand(0, 2);
        idle();
        assertEquals(shown, windows.getViews().size());
        // The last window added is the overlay.
        View overlay = windows.getViews().get(windows.getViews().size() - 1);
        // First use shows the info panel, and got_it hides it.
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.info).getVisibility());
        overlay.findViewById(R.id.got_it).performClick();
        assertEquals(View.GONE, overlay.findViewById(R.id.info).getVisibility());
        RecyclerView strip = overlay.findViewById(R.id.gesrec);
        strip.measure(0, 0);
        strip.layout(0, 0, 480, 200);
        // The strip shows the gesture's item name without the category prefix.
        assertNotNull(find(strip, "Coastline"));
        drawAndWait(overlay.findViewById(R.id.gestures), Z);
        assertEquals("Playing songs from Album : Coastline", ShadowToast.getTextOfLatestToast());
        assertEquals(SongService.class.getName(), nextStartedService().getComponent().getClassName());
        // The overlay's gesture fills the queue with the album in its order.
        assertEquals(album, titles(PlayerState.songQueue));

        overlay.findViewById(R.id.close).performClick();
        // Close removes the overlay window from the window manager.
        assertFalse(windows.getViews().contains(overlay));
    }

    @Test
    public void genreAndPlaylistGesturesAddedInTheSessionPlayTheirListsAndAnUnknownShapeDoesNothing() {
        List<Song> road = MusicUtils.getAlbumSongs(app, "Open Road", "");
        ContentValues name = new ContentValues();
        name.put(MediaStore.Audio.Playlists.NAME, "Evening");
        // insert returns the new playlist's Uri, whose last path segment is the id.
        long playlistId = Long.parseLong(app.getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, name).getLastPathSegment());
        Uri members = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
        // Open Road's third song gets play order 1 and its first song play order 2, so the
        // playlist plays them in that order, as checked below.
        for (int i : new int[]{2, 0}) {
            ContentValues member = new ContentValues();
            member.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, i == 2 ? 1 : 2);
            member.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, road.get(i).getId());
            app.getContentResolver().insert(members, member);
        }
        // added after the main screen was made, in the same session
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        addGesture(W, 3, "Folk");
        addGesture(L, 2, "Evening");
        View nowPlaying = main.findViewById(R.id.playerContainer).findViewById(R.id.gestures);
        drawAndWait(nowPlaying, W);
        assertEquals("Playing songs from Genre : Folk", ShadowToast.getTextOfLatestToast());
        // A genre gesture writes status 4, and the genre id saved beside it selects the songs
        // compared next.
        assertEquals(4, app.getSharedPreferences("noti", Context.MODE_PRIVATE).getInt("status", 0));
        assertEquals(titles(MusicUtils.getGenreSongs(app, app.getSharedPreferences("noti", 0).getLong("genid", -1))), titles(PlayerState.currentList));
        // The genre's first song is on the album Small Rooms.
        assertEquals("Small Rooms", PlayerState.currentList.get(0).getAlbum());

        drawAndWait(nowPlaying, L);
        assertEquals("Playing songs from Playlist : Evening", ShadowToast.getTextOfLatestToast());
        assertEquals(5, app.getSharedPreferences("noti", Context.MODE_PRIVATE).getInt("status", 0));
        // Playlist order, not album order: road[2] then road[0].
        assertEquals(Arrays.asList(road.get(2).getTitle(), road.get(0).getTitle()), titles(PlayerState.currentList));

        drawAndWait(nowPlaying, SPIRAL);
        assertEquals(app.getString(R.string.no_action), ShadowToast.getTextOfLatestToast());
        // An unrecognised shape leaves the status at the playlist's 5.
        assertEquals(5, app.getSharedPreferences("noti", Context.MODE_PRIVATE).getInt("status", 0));
    }

    @Test
    public void aDeletedGestureIsGoneFromTheNowPlayingScreenAndTheOverlayAsksForItsPermission() {
        // Category 1, bound to the artist Milo Brandt.
        addGesture(Z, 1, "Milo Brandt");
        // the main screen is created again after one that showed its gestures tab
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.gestures_button).performClick();
        // This second screen is the one whose gestures tab is checked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.gestures_button).performClick();
        idle();
        RecyclerView tab = main.findViewById(R.id.gestures_rec);
        tab.measure(0, 0);
        tab.layout(0, 0, 480, 2000);
        // Delete on the only row asks for confirmation, and the negative button is the one that
        // deletes.
        tab.getChildAt(0).findViewById(R.id.delete).performClick();
        idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(0, tab.getAdapter().getItemCount());
        // Removed from the database too, not only from the list.
        assertEquals(0, new GestureDatabase(app).getGestureCount());
        // The now-playing view no longer knows Z.
        drawAndWait(main.findViewById(R.id.playerContainer).findViewById(R.id.gestures), Z);
        assertEquals(app.getString(R.string.no_action), ShadowToast.getTextOfLatestToast());
        MainActivity.reloadGestures();
        // With no gestures left, the tab's hide view shows.
        assertEquals(View.VISIBLE, main.findViewById(R.id.gesturesContainer).findViewById(R.id.hide).getVisibility());

        ShadowSettings.setCanDrawOverlays(false);
        new NotificationBroadcast().onReceive(app, new Intent("in.lanrerio.gestureplayer.gesture"));
        // With the overlay permission missing, the gesture broadcast opens the permission settings
        // instead of the overlay.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
    }
}
