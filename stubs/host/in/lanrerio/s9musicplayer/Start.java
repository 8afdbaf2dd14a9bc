package in.lanrerio.s9musicplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import in.lanrerio.s9musicplayer.Activities.SplashActivity;
import in.lanrerio.s9musicplayer.LastFm.LastFmStandIn;
import in.lanrerio.s9musicplayer.media.MediaStoreStandIn;

/**
 * The program's start, run in Robolectric as its host: `mvn -q test -Dtest=Start
 * -Dsurefire.failIfNoSpecifiedTests=false`. It plays the host's part: the device's media library
 * (MediaStoreStandIn with its sample tracks), Last.fm (LastFmStandIn), a duration for each track in the media player, the
 * granted permissions, the launch of SplashActivity, the answer to its permission request and the
 * launch of each activity it starts, the passing of time. Where the first run waits for the user
 * (the tutorial overlay, the permission dialog's button) it taps, and says so. Then it prints the
 * foreground activity and the texts it shows, and saves a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        MediaStoreStandIn.register();
        LastFmStandIn.start(application);
        final Map<DataSource, ShadowMediaPlayer.MediaInfo> tracks = new HashMap<>();
        Cursor cursor = application.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION},
                null, null, null);
        while (cursor.moveToNext()) {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(cursor.getInt(2), 0);
            tracks.put(DataSource.toDataSource(cursor.getString(1)), info);
            tracks.put(DataSource.toDataSource(application, Uri.withAppendedPath(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor.getString(0))), info);
        }
        cursor.close();
        ShadowMediaPlayer.setMediaInfoProvider(tracks::get);
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        shadowOf(application).grantPermissions(permissions);

        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        pass(3000);
        View overlay = ((ViewGroup) activity.getWindow().getDecorView()).getChildAt(1);
        if (overlay != null && !activity.isFinishing()) {
            print(activity);
            System.out.println("== the user taps the tutorial");
            tap(overlay);
            pass(1000);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print(activity);
            System.out.println("== the user taps the dialog's button");
            dialog.findViewById(R.id.save).performClick();
            pass(100);
        }
        if (!activity.isFinishing() && shadowOf(activity).getLastRequestedPermission() != null) {
            System.out.println("== the system grants the permissions it asked for");
            int[] granted = new int[permissions.length];
            java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                    permissions, granted);
            pass(100);
        }
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                System.out.println("== started outside the app: " + next);
                continue;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            pass(3000);
        }
        print(activity);
        screenshot(activity, new File("target/start.png"));
    }

    /** Lets the given time pass on the main thread, with room for the background tasks to run. */
    private static void pass(long millis) throws InterruptedException {
        for (long step = 0; step < millis; step += 100) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void print(Activity activity) {
        System.out.println("== foreground: " + activity.getClass().getName());
        texts(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog:");
            texts(dialog.getWindow().getDecorView());
        }
    }

    private static void texts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("== screenshot: " + file.getAbsolutePath());
    }
}
