/*
 * Checks that the tutorial overlay appears only on the first launch. Three seconds after setup a
 * view is appended to the decor, and tapping it removes it and shows PermissionDialog. After a
 * granted answer, a second launch adds no overlay, shows no dialog and starts MainActivity.
 */
package in.lanrerio.s9musicplayer.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTutorialTest {

    private static ViewGroup decor(SplashActivity activity) {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // UP follows DOWN at the same point 50 ms later, a short tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void theFirstRunShowsTheTutorialOnceAndThenAsksForPermissions() {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The child count before the overlay is the baseline and also the index the appended
        // overlay takes.
        int views = decor(first).getChildCount();
        idle(3);
        assertEquals(views + 1, decor(first).getChildCount());
        assertNull(ShadowDialog.getLatestDialog());

        tap(decor(first).getChildAt(views));
        idle(1);
        assertEquals(views, decor(first).getChildCount());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionDialog);
        // Dismissed so the dialog does not stay open while the answer is delivered.
        ShadowDialog.getLatestDialog().dismiss();
        // The system answers the permission request: granted.
        first.onRequestPermissionsResult(first.permissionRequestCode, first.permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // Clears the remembered latest dialog, so the null check below reflects only the second
        // launch.
        ShadowDialog.reset();
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(3);
        // An unchanged child count proves no overlay was added this time.
        assertEquals(views, decor(second).getChildCount());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
