/*
 * Requests the runtime permissions listed on SplashActivity when the dialog button is clicked.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

/**
 * Listener for the permission request click.
 */

final class SplashPermissionListener implements DialogInterface.OnClickListener {

    final SplashActivity activity;

    SplashPermissionListener (final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick (final DialogInterface dialog, final int which) {

        // The request code is passed back to the activity's permission result callback, so the
        // result can be matched to this request.
        ActivityCompat.requestPermissions(activity, activity.permissions,
                activity.permissionRequestCode);
    }
}
