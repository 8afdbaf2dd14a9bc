/*
 * Ties media route selection to casting on the main activity. Selecting a route reads the Cast
 * device from the route extras and starts casting. Unselecting stops casting and clears the
 * device.
 */
package in.lanrerio.s9musicplayer.Activities;

import com.google.android.gms.cast.CastDevice;

public class CastRouteCallback extends android.support.v7.media.MediaRouter.Callback {

    final MainActivity activity;

    public CastRouteCallback(MainActivity activity) {
        this.activity = activity;
    }

    //when user selects the cast device
    @Override
    public void onRouteSelected(android.support.v7.media.MediaRouter router, android.support.v7.media.MediaRouter.RouteInfo route) {
        activity.castDevice = CastDevice.getFromBundle(route
                .getExtras());
        activity.startCast();
    }

    //When user unselects the device
    @Override
    public void onRouteUnselected(android.support.v7.media.MediaRouter router, android.support.v7.media.MediaRouter.RouteInfo route) {
        activity.stopCast();
        // The device is cleared only after stopCast, so it stays set while stopCast runs.
        activity.castDevice = null;
    }
}
