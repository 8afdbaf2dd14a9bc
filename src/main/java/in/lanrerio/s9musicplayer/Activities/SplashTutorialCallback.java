package in.lanrerio.s9musicplayer.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import in.lanrerio.s9musicplayer.showcase.listener.ShowcaseListener;

/**
 * Callback for the tutorial completion, which handles the permission dialog.
 */

final class SplashTutorialCallback implements ShowcaseListener {

    final SplashTutorialRunnable parent;

    SplashTutorialCallback (final SplashTutorialRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onResult (final String result) {

        // The SDK level is logged on each result.
        Log.d("qwerty"+ Build.VERSION.SDK_INT,"23");
        // Launch the permission dialog if the build requires runtime permissions, otherwise
        // go directly to the application
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Custom dialog shown before the system permission request
            new PermissionDialog(parent.activity, parent.activity).show();
        } else {

            // Below API 23 there is no runtime permission request. The "time" flag is stored and
            // MainActivity opens at once.
            final SharedPreferences sharedPreferences = parent.activity.getSharedPreferences("time",Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("time",true);
            // commit writes synchronously, so the flag is saved before MainActivity starts.
            editor.commit();

            final Intent intent = new Intent(parent.activity, MainActivity.class);
            parent.activity.startActivity(intent);

            // Finishing removes the splash from the back stack.
            parent.activity.finish();
        }
    }
}
