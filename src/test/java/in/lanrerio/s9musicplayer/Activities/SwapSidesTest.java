package in.lanrerio.s9musicplayer.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.media.MediaStoreStandIn;

/** The swap dialog restarts the main screen with its two drawers on the other sides. */
@RunWith(RobolectricTestRunner.class)
public class SwapSidesTest {

    private static int gravity(MainActivity activity, int id) {
        return ((DrawerLayout.LayoutParams) activity.findViewById(id).getLayoutParams()).gravity;
    }

    @Test
    public void swapRestartsWithTheDrawersOnTheOtherSides() {
        MediaStoreStandIn.register();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Gravity.LEFT, gravity(activity, R.id.nav_drawer));
        activity.onItemClick(null, 11);
        ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertTrue(restart.hasExtra("swap"));

        MainActivity swapped = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Gravity.RIGHT, gravity(swapped, R.id.nav_drawer));
        assertEquals(Gravity.LEFT, gravity(swapped, R.id.queue_drawer));
        // the queue button opens the side the queue drawer is on
        assertEquals(Gravity.LEFT, swapped.queueSide);
    }
}
