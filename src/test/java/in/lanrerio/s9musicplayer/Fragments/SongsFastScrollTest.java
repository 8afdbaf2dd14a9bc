/*
 * Builds MainActivity under Robolectric and checks that the songs list opens at its first row
 * without reaching its last. It then drags one touch gesture down the full height of the view with
 * id songggg and checks that the last row is now shown and row 0 is not. The main looper is
 * advanced after setup and after the gesture, so posted layout and scroll work has run before
 * positions are read.
 */
package in.lanrerio.s9musicplayer.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

import in.lanrerio.s9musicplayer.Activities.MainActivity;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.media.MediaStoreStandIn;

/**
 * The fast scroller beside the songs tab, dragged from top to bottom.
 */
@RunWith(RobolectricTestRunner.class)
public class SongsFastScrollTest {

    /**
     * Advances the paused main looper by 20 ms, running tasks posted with a delay up to that time
     * as well as those already due.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    @Test
    public void draggingTheScrollerToTheBottomShowsTheLastSongs() {
        MediaStoreStandIn.register();
        // Starts the static song list empty, so the tab is not built from songs left over by an
        // earlier test.
        PlayerState.songs = new ArrayList<>();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.allsongrec);
        View scroller = main.findViewById(R.id.songggg);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // With an empty adapter this is -1, and the check two lines down then fails, because
        // findLastVisibleItemPosition gives RecyclerView.NO_POSITION, which is also -1.
        int last = list.getAdapter().getItemCount() - 1;
        assertEquals(0, layout.findFirstVisibleItemPosition());
        // The library must hold more songs than fit on screen, or the drag below would prove
        // nothing.
        assertTrue(layout.findLastVisibleItemPosition() < last);

        long now = SystemClock.uptimeMillis();
        float x = scroller.getWidth() / 2f;
        // All four events share the down time now, so the view receives them as one gesture: down
        // at the top (y 0), moves to half and then full height, and up at the bottom edge.
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 0, 0));
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, scroller.getHeight() / 2f, 0));
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, scroller.getHeight(), 0));
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, x, scroller.getHeight(), 0));
        idle();

        assertEquals(last, layout.findLastVisibleItemPosition());
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
    }
}
