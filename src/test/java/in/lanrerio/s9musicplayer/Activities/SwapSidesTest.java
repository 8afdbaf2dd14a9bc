/*
 * Starts MainActivity on a MediaStoreStandIn library and checks that the navigation drawer sits on
 * the left and that the toolbar button opens it. Then it picks item 11 and confirms the dialog's
 * save button. The activity finishes, and its restart intent carries "swap". A new MainActivity
 * built from that intent has the drawers on opposite sides, and the toolbar button still opens the
 * navigation drawer. drawFrames is needed because drawer visibility changes only as frames are
 * drawn.
 */
package in.lanrerio.s9musicplayer.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.media.MediaStoreStandIn;

/** The swap dialog restarts the main screen with its two drawers on the other sides. */
@RunWith(RobolectricTestRunner.class)
public class SwapSidesTest {

    private static int gravity(MainActivity activity, int id) {
        // A drawer's side is the gravity in its DrawerLayout.LayoutParams.
        return ((DrawerLayout.LayoutParams) activity.findViewById(id).getLayoutParams()).gravity;
    }

    /** A second of the screen's frames: the drawer slides only as it is drawn. */
    private static void drawFrames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // A bitmap the size of the decor gives each draw a canvas to render into.
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Ten steps of 100 ms make one second of frames.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            decor.draw(new Canvas(frame));
        }
    }

    /** Taps the toolbar's drawer button; gives whether the navigation and the queue drawer opened. */
    private static boolean[] drawerButton(MainActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ArrayList<View> button = new ArrayList<>();
        // The navigation button is found by matching the toolbar's navigation content description,
        // and the first match is clicked.
        toolbar.findViewsWithText(button, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        button.get(0).performClick();
        drawFrames(activity);
        // {true, false} means only the navigation drawer became visible.
        return new boolean[]{activity.drawerLayout.isDrawerVisible(activity.findViewById(R.id.nav_drawer)),
                activity.drawerLayout.isDrawerVisible(activity.findViewById(R.id.queue_drawer))};
    }

    @Test
    public void swapRestartsWithTheDrawersOnTheOtherSides() {
        MediaStoreStandIn.register();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Gravity.LEFT, gravity(activity, R.id.nav_drawer));
        assertArrayEquals(new boolean[]{true, false}, drawerButton(activity));
        // Position 11 of the navigation list brings up the swap dialog whose save button is
        // clicked next.
        activity.onItemClick(null, 11);
        ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertTrue(restart.hasExtra("swap"));

        MainActivity swapped = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        // Runs posted startup work before the gravities are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Gravity.RIGHT, gravity(swapped, R.id.nav_drawer));
        assertEquals(Gravity.LEFT, gravity(swapped, R.id.queue_drawer));
        // the queue button opens the side the queue drawer is on
        assertEquals(Gravity.LEFT, swapped.queueSide);
        // The toolbar button still opens the navigation drawer, now on the right.
        assertArrayEquals(new boolean[]{true, false}, drawerButton(swapped));
    }
}
