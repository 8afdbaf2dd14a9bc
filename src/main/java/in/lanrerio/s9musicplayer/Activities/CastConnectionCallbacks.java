/*
 * Handles connection events of the Cast API client held by the main activity. A connection with no
 * suspension pending launches the receiver app, and CastAppLaunchCallback takes the result. A
 * suspension sets castPending, so the next onConnected restores the session instead of launching
 * again.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.os.Bundle;
import android.util.Log;

import in.lanrerio.s9musicplayer.R;

import java.io.IOException;

class CastConnectionCallbacks implements com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks{
    final MainActivity activity;

    CastConnectionCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        Log.d(activity.tag, "onConnected");

        // Without a client no Cast call can be made, so the callback returns early.
        if (activity.castClient == null) {
            return;
        }

        try {
            // The flag is cleared first, so a later connection that follows no new suspension
            // launches the app again.
            if (activity.castPending) {
                activity.castPending = false;
                // If the receiver app stopped while the connection was suspended, casting is ended
                // rather than the channel being reattached.
                if (connectionHint != null
                        && connectionHint.getBoolean("com.google.android.gms.cast.EXTRA_APP_NO_LONGER_RUNNING")) {
                    Log.d(activity.tag, "App is no longer running");
                    activity.stopCast();
                } else {
                    // Re-create the custom message channel
                    try {
                        com.google.android.gms.cast.Cast.CastApi.setMessageReceivedCallbacks(
                                activity.castClient, activity.castChannel.getNamespace(), activity.castChannel);
                    } catch (IOException e) {
                        Log.e(activity.tag, "Exception while creating channel", e);
                    }
                }
            } else {
                // Launch the receiver app
                com.google.android.gms.cast.Cast.CastApi.launchApplication(activity.castClient,
                        activity.getString(R.string.cast_app_id), false)
                        .setResultCallback(new CastAppLaunchCallback(this));
            }
        } catch (Exception e) {
            // Any failure while launching or reattaching is only logged and leaves the cast state
            // as it was.
            Log.e(activity.tag, "Failed to launch application", e);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Only flags the suspension; the reconnect work happens in onConnected.
        activity.castPending = true;
    }
}
