/*
 * Taps navigation drawer rows of MainActivity by touch and checks what each opens: the albums
 * fragment in its container, the sleep-timer and swap dialogs, and the showcase and purchase
 * screens. Before each tap the label at that position in nav_drawer_labels is asserted, so the
 * tapped position is pinned to its label.
 */
package in.lanrerio.s9musicplayer.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import in.lanrerio.s9musicplayer.Fragments.AlbumFragment;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.dialogs.InfoDialog;
import in.lanrerio.s9musicplayer.dialogs.SwapDialog;
import in.lanrerio.s9musicplayer.media.MediaStoreStandIn;

/** A tap on a navigation drawer row opens the place the row names. */
@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerTest {

    /**
     * Taps the row at this adapter position with a press and release at its centre 50 ms apart,
     * then idles the main looper so the row's handling runs.
     */
    private static void tapRow(MainActivity activity, int position) {
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.drawerList);
        View row = rows.getLayoutManager().findViewByPosition(position);
        // A row outside the laid-out range has no view; scrolling to it and idling lays it out
        // before the lookup is repeated.
        if (row == null) {
            rows.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            row = rows.getLayoutManager().findViewByPosition(position);
        }
        // getX and getY are in the list's own coordinates, which is what the list's
        // dispatchTouchEvent expects.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowsOpenTheirPlaces() {
        MediaStoreStandIn.register();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String[] labels = activity.getResources().getStringArray(R.array.nav_drawer_labels);

        assertEquals("Albums", labels[2]);
        tapRow(activity, 2);
        assertEquals(View.VISIBLE, activity.albumsContainer.getVisibility());
        // Only the chosen container stays visible; the songs container goes to GONE.
        assertEquals(View.GONE, activity.songsContainer.getVisibility());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.albumsContainer) instanceof AlbumFragment);

        assertEquals("Sleep timer", labels[10]);
        tapRow(activity, 10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof InfoDialog && dialog.isShowing());
        // Closed before the next row is tapped.
        dialog.dismiss();

        assertEquals("Swap sides", labels[11]);
        tapRow(activity, 11);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SwapDialog);
        ShadowDialog.getLatestDialog().dismiss();

        assertEquals("Showcase", labels[12]);
        tapRow(activity, 12);
        assertEquals(ShowcaseActivty.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The showcase takes the current song's title and album art from static fields on
        // ShowcaseActivty, set as it is opened.
        assertEquals(MainActivity.playerFragment.currentSong.toString(), ShowcaseActivty.songTitle);
        assertTrue(ShowcaseActivty.albumArt != null);

        assertEquals("Remove ads", labels[13]);
        tapRow(activity, 13);
        assertEquals(PurchaseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
