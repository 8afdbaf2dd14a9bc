/*
 * Drives SplashActivity through a first launch under Robolectric: the delayed tutorial overlay is
 * tapped away, then the permission dialog's save button sends the system request. Each test then
 * feeds onRequestPermissionsResult either three grants or three denials. askPermission is the
 * shared setup both tests depend on. It also takes one pending started activity off the queue, so
 * later checks see what the answer itself starts.
 */
package in.lanrerio.s9musicplayer.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import in.lanrerio.s9musicplayer.R;

/** The first run: tutorial, permission dialog, then the system's answer. */
@RunWith(RobolectricTestRunner.class)
public class SplashPermissionTest {

    /** Runs the first launch up to the system's permission request. */
    private SplashActivity askPermission() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of main-looper time let the delayed overlay get added to the decor view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // Index 1 expects the decor to have held one child before the overlay was appended after
        // it.
        View overlay = ((ViewGroup) splash.getWindow().getDecorView()).getChildAt(1);
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same point and time make a tap on the overlay.
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        // One more second lets the overlay go and the permission dialog show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();
        // The request must carry the activity's own code, so the answers the tests pass back with
        // that code are matched.
        assertEquals(splash.permissionRequestCode, shadowOf(splash).getLastRequestedPermission().requestCode);
        // Takes one pending started activity, if any, off the queue, so grantedOpensTheMainScreen
        // sees only what the grant starts.
        shadowOf(splash).getNextStartedActivity();
        return splash;
    }

    @Test
    public void grantedOpensTheMainScreen() {
        SplashActivity splash = askPermission();
        splash.onRequestPermissionsResult(splash.permissionRequestCode, splash.permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A grant also stores true under key "time" in the "time" preferences.
        assertTrue(splash.getSharedPreferences("time", 0).getBoolean("time", false));
    }

    @Test
    public void deniedExplainsAndOffersToAskAgain() {
        SplashActivity splash = askPermission();
        splash.onRequestPermissionsResult(splash.permissionRequestCode, splash.permissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        assertEquals(splash.getString(R.string.read_write),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Keeping the first request lets assertNotSame prove the positive button made a fresh one.
        ShadowActivity.PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs work the click posted before the last request is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, shadowOf(splash).getLastRequestedPermission());
    }
}
