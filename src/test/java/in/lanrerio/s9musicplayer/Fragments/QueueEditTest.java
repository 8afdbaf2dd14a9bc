/*
 * Exercises MainActivity's queue drawer with synthetic touches: a drag by a row's reorder handle
 * moves it, and a horizontal swipe removes it. setUp saves play mode 0 and a three-song
 * PlayerState.songQueue before building the activity. Results are checked both in the rows shown
 * and in PlayerState's queue. The folder-queue test switches to mode 6 with a folderQueue of
 * paths, whose rows show file names.
 */
package in.lanrerio.s9musicplayer.Fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import in.lanrerio.s9musicplayer.Activities.MainActivity;
import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.media.MediaStoreStandIn;

/**
 * Rows of the queue drawer dragged by their handle and swiped away.
 */
@RunWith(RobolectricTestRunner.class)
public class QueueEditTest {

    private RecyclerView queue;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        MediaStoreStandIn.register();
        // With status 0 the drawer is expected to list songQueue; the folder test saves 6 to list
        // folderQueue instead.
        app.getSharedPreferences("noti", Context.MODE_PRIVATE).edit().putInt("status", 0).commit();
        PlayerState.songQueue = new ArrayList<>(MusicUtils.getAllSongs(app).subList(0, 3));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        queue = (RecyclerView) main.findViewById(R.id.queue_rec);
        // 20 ms of looper time let the list lay out its rows.
        idle(20);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private List<String> rows() {
        idle(20);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < queue.getChildCount(); i++) {
            titles.add(((TextView) queue.getChildAt(i).findViewById(R.id.songname)).getText().toString());
        }
        return titles;
    }

    private static List<String> queuedTitles() {
        List<String> titles = new ArrayList<>();
        for (Song song : PlayerState.songQueue) {
            titles.add(song.getTitle());
        }
        return titles;
    }

    /** Sends a finger from (x, y) by (dx, dy) in steps, then lifts it. */
    private void drag(float x, float y, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        queue.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 16 ms apart, each cover step/10 of the offset; for example, step 5 sits at y
        // + dy/2. Idling between moves lets the drag handling keep up.
        for (int step = 1; step <= 10; step++) {
            idle(16);
            queue.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 16, MotionEvent.ACTION_MOVE, x + dx * step / 10, y + dy * step / 10, 0));
        }
        // The finger lifts at the full offset 200 ms after touching down.
        queue.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // A second lets the drop or swipe animation finish and the adapter change land.
        idle(1000);
    }

    /** Drags the first row by its handle onto the third. */
    private void dragFirstRowOntoTheThird() {
        View handle = queue.getChildAt(0).findViewById(R.id.reorder);
        int[] at = new int[2];
        int[] origin = new int[2];
        handle.getLocationInWindow(at);
        queue.getLocationInWindow(origin);
        // The handle's centre in the list's own coordinates is the handle's window position, minus
        // the list's window position, plus half the handle's size.
        float x = at[0] - origin[0] + handle.getWidth() / 2f;
        float y = at[1] - origin[1] + handle.getHeight() / 2f;

        // The vertical offset is the distance between the tops of rows 0 and 2, so the finger ends
        // over the third row.
        drag(x, y, 0, queue.getChildAt(2).getTop() - queue.getChildAt(0).getTop());
    }

    @Test
    public void aRowDraggedByItsHandleEndsWhereItIsDropped() {
        List<String> before = rows();
        assertEquals(3, before.size());

        dragFirstRowOntoTheThird();

        // The first row ends last, and the other two move up one place each.
        List<String> moved = Arrays.asList(before.get(1), before.get(2), before.get(0));
        assertEquals(moved, rows());
        assertEquals(moved, queuedTitles());
    }

    @Test
    public void aDraggedRowOfAFolderQueueKeepsItsPath() {
        Context app = RuntimeEnvironment.getApplication();
        List<String> paths = new ArrayList<>();
        for (Song song : MusicUtils.getAllSongs(app).subList(3, 7)) {
            paths.add(song.getPath());
        }
        PlayerState.folderQueue = new ArrayList<>(paths);
        PlayerState.songQueue = new ArrayList<>();
        app.getSharedPreferences("noti", Context.MODE_PRIVATE).edit().putInt("status", 6).commit();
        queue = (RecyclerView) Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.queue_rec);
        // The four paths give four rows.
        assertEquals(4, rows().size());

        dragFirstRowOntoTheThird();

        // folderQueue is reordered the same way, and the fourth path stays in place.
        assertEquals(Arrays.asList(paths.get(1), paths.get(2), paths.get(0), paths.get(3)), PlayerState.folderQueue);
        // A folder row shows the file name after the last '/'.
        assertEquals(paths.get(0).substring(paths.get(0).lastIndexOf('/') + 1), rows().get(2));
    }

    @Test
    public void aSwipedRowLeavesTheQueue() {
        List<String> before = rows();
        View row = queue.getChildAt(1);
        // The vertical middle of the second row, the one swiped away.
        float y = row.getTop() + row.getHeight() / 2f;

        // Starts at the row's centre and moves left by 90% of its width, far enough to count as a
        // swipe.
        drag(row.getWidth() / 2f, y, -row.getWidth() * 0.9f, 0);

        // The first and third rows remain, in their old order.
        List<String> left = Arrays.asList(before.get(0), before.get(2));
        assertEquals(left, rows());
        assertEquals(left, queuedTitles());
    }
}
