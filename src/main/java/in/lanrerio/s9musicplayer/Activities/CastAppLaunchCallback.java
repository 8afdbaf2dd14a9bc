/*
 * Receives the result of launching the Cast receiver application. On success it stores the session
 * id on the main activity and marks both the cast as launched and remote playback as connected. On
 * failure it logs and stops casting.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.util.Log;

import in.lanrerio.s9musicplayer.Helper.PlayerState;

class CastAppLaunchCallback implements com.google.android.gms.common.api.ResultCallback<com.google.android.gms.cast.Cast.ApplicationConnectionResult>{
    final CastConnectionCallbacks callbacks;

    CastAppLaunchCallback(CastConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onResult(com.google.android.gms.cast.Cast.ApplicationConnectionResult result) {
        if (result.getStatus().isSuccess()) {
            callbacks.activity.castSession = result.getSessionId();

            callbacks.activity.castLaunched = true;
            PlayerState.remotePlaybackConnected = true;
        } else {
            Log.e(callbacks.activity.tag, "application could not launch");
            callbacks.activity.stopCast();
        }
    }
}
