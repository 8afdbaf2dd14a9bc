/*
 * Launch screen that routes on a "time" flag in the "time" preferences. When the flag is set,
 * onCreate schedules SplashTutorialRunnable after 1400 ms and SplashLaunchRunnable after 2200 ms;
 * otherwise it schedules SplashFallbackRunnable after 2400 ms. A permission result granting the
 * first permission sets the flag and opens MainActivity. Any other result shows a dialog offering
 * to exit or to ask again.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.google.firebase.analytics.FirebaseAnalytics;

import in.lanrerio.s9musicplayer.R;

public class SplashActivity extends AppCompatActivity {


    /**
     * Order matters here, because the result handler checks only the first entry, reading external
     * storage.
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * onRequestPermissionsResult never compares requestCode with this value.
     */
    int permissionRequestCode = 1;

    ImageView logoView;
    /**
     * Static so other classes can reach it once onCreate has run; it is null before then.
     */
    public static FirebaseAnalytics analytics;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);

        // An empty result array, as from a cancelled request, falls through to the dialog.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            SharedPreferences timings = getSharedPreferences("time", Context.MODE_PRIVATE);
            SharedPreferences.Editor timeed = timings.edit();
            timeed.putBoolean("time", true);
            // commit writes synchronously, so the flag is on disk before MainActivity starts.
            timeed.commit();

            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        } else {

            AlertDialog dia = new AlertDialog.Builder(SplashActivity.this)
                    .setIcon(R.drawable.alert)
                    .setTitle(getString(R.string.permision_required))
                    .setMessage(getString(R.string.read_write))
                    .setNegativeButton(getString(R.string.deny), new SplashExitListener(this))
                    .setPositiveButton(getString(R.string.grant_permiison), new SplashPermissionListener(this))
                    .create();
            // The show listener is given the dialog itself as well as the activity.
            dia.setOnShowListener(new SplashDialogShowListener(this, dia));

            dia.show();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analytics = FirebaseAnalytics.getInstance(this);
        SharedPreferences timings = getSharedPreferences("time", Context.MODE_PRIVATE);
        if (timings.getBoolean("time", false)) {
            // A Handler built with no looper binds to the current thread's looper, which is the
            // main one in onCreate. So both delayed runnables run on the UI thread.
            new Handler().postDelayed(new SplashLaunchRunnable(this), 2200);
        }
        setContentView(R.layout.activity_splash);

        logoView = (ImageView) findViewById(R.id.main);

        if (timings.getBoolean("time", false)) {

            new Handler(Looper.getMainLooper()).postDelayed(new SplashTutorialRunnable(this), 1400);
        } else
            new Handler(Looper.getMainLooper()).postDelayed(new SplashFallbackRunnable(this), 2400);


    }

}
