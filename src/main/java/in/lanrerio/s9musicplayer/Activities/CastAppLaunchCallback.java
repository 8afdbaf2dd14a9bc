package in.lanrerio.s9musicplayer.Activities;

import android.util.Log;

import in.lanrerio.s9musicplayer.Helper.PlayerState;

class CastAppLaunchCallback implements com.google.android.gms.common.api.z<com.google.android.gms.cast.c>{
    final CastConnectionCallbacks callbacks;

    CastAppLaunchCallback(CastConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void a(com.google.android.gms.cast.c result) {
        if (result.e().d()) {
            result.a();

            callbacks.activity.castSession = result.c();
            result.b();
            result.d();

            callbacks.activity.castLaunched = true;
            PlayerState.castConnected = true;
        } else {
            Log.e(callbacks.activity.tag, "application could not launch");
            callbacks.activity.stopCast();
        }
    }
}
