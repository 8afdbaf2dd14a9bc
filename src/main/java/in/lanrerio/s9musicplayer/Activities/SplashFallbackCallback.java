/*
 * Runs when the splash showcase finishes. On Android 6.0 and later it opens PermissionDialog. On
 * earlier versions it stores true under "time" in the "time" preferences, starts MainActivity and
 * finishes the splash screen.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import in.lanrerio.s9musicplayer.showcase.listener.ShowcaseListener;

/**
 * Callback for the fallback dialog completion.
 */

final class SplashFallbackCallback implements ShowcaseListener {

    final SplashFallbackRunnable parent;

    SplashFallbackCallback (final SplashFallbackRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onResult (final String result) {

        // Runtime permissions exist only from API 23 (M), so only those devices see the permission
        // dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            new PermissionDialog(parent.activity, parent.activity).show();

        } else {

            // The flag is committed synchronously before the switch to MainActivity.
            final SharedPreferences sharedPreferences = parent.activity.getSharedPreferences("time",Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("time",true);
            editor.commit();

            final Intent intent = new Intent(parent.activity, MainActivity.class);
            parent.activity.startActivity(intent);
            // Finishing the splash screen removes it from the back stack.
            parent.activity.finish();
        }
    }
}
