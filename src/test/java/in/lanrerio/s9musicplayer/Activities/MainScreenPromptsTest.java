/*
 * Builds MainActivity and, in two rounds, saves a gesture while the activity is paused, reloads
 * the gesture list and resumes, then checks that the "Let's try!!!" text is shown after the first
 * save only. The first round also checks the player container is visible, taps the tutorial away
 * and switches to the first drawer tab before the second save.
 */
package in.lanrerio.s9musicplayer.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import in.lanrerio.s9musicplayer.Helper.GestureEntry;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.c.GestureDatabase;
import in.lanrerio.s9musicplayer.media.MediaStoreStandIn;

/** What the main screen shows of itself: the tutorial after the first gesture. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenPromptsTest {

    /**
     * Depth-first search for a TextView whose whole text equals the given string.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void theFirstGestureAddedShowsTheTutorialOnce() {
        MediaStoreStandIn.register();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        GestureDatabase gestures = new GestureDatabase(activity);
        for (int id = 1; id <= 2; id++) {
            // as the gesture screen does on top of the main screen
            controller.pause();
            GestureEntry gesture = new GestureEntry();
            gesture.setName("Coastline");
            gesture.setId(id);
            gestures.saveGesture(gesture);
            // reloadGestures is static and needs no reference to the paused activity.
            MainActivity.reloadGestures();
            controller.resume();
            // A second of looper time lets delayed main-thread work run before the decor is
            // searched.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            View decor = activity.getWindow().getDecorView();
            // True only in the first round, so the second resume must not show the tutorial again.
            assertEquals(id == 1, shows(decor, "Let's try!!!"));
            if (id == 1) {
                assertEquals(View.VISIBLE, activity.playerContainer.getVisibility());
                ((ViewGroup) decor).getChildAt(1).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
                activity.onItemClick(null, 1);
            }
        }
    }
}
