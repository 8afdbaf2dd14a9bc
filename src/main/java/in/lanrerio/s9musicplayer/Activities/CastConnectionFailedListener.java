/*
 * Ends casting on the main activity whenever the Cast API client fails to connect, whatever the
 * failure result is.
 */
package in.lanrerio.s9musicplayer.Activities;

import com.google.android.gms.common.ConnectionResult;

class CastConnectionFailedListener implements com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener{

    final MainActivity activity;

    CastConnectionFailedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        activity.stopCast();
    }
}
