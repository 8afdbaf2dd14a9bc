package android.support.v7.media;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the support library's media router (not served by any registry). Routes are the
 * devices that media can be sent to. The stand-in discovers none by itself: a receiver device
 * is added with {@link #addRoute(String, String, Bundle)}, as a route provider would publish it.
 * Selecting a route tells each callback that the former route was unselected and the new one
 * selected. The route first selected is the device itself. There is one router per application.
 */
public final class MediaRouter {

    public static final int CALLBACK_FLAG_REQUEST_DISCOVERY = 4;

    private static final Map<Context, MediaRouter> routers = new WeakHashMap<Context, MediaRouter>();

    private final List<Callback> callbacks = new ArrayList<Callback>();
    private RouteInfo selectedRoute = new RouteInfo(new Bundle());

    private MediaRouter() {
    }

    public static synchronized MediaRouter getInstance(Context context) {
        Context application = context.getApplicationContext();
        MediaRouter router = routers.get(application);
        if (router == null) {
            router = new MediaRouter();
            routers.put(application, router);
        }
        return router;
    }

    public void addCallback(MediaRouteSelector selector, Callback callback, int flags) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /**
     * Publishes a receiver device as a route, as a route provider does when it finds one. The id
     * and name describe it as a provider would; the stand-in keeps only the extras.
     */
    public RouteInfo addRoute(String id, String name, Bundle extras) {
        return new RouteInfo(extras);
    }

    public void selectRoute(RouteInfo route) {
        if (route == selectedRoute) {
            return;
        }
        RouteInfo former = selectedRoute;
        selectedRoute = route;
        for (Callback callback : new ArrayList<Callback>(callbacks)) {
            callback.onRouteUnselected(this, former);
        }
        for (Callback callback : new ArrayList<Callback>(callbacks)) {
            callback.onRouteSelected(this, route);
        }
    }

    public static abstract class Callback {

        public void onRouteSelected(MediaRouter router, RouteInfo route) {
        }

        public void onRouteUnselected(MediaRouter router, RouteInfo route) {
        }
    }

    public static final class RouteInfo {

        private final Bundle extras;

        RouteInfo(Bundle extras) {
            this.extras = extras;
        }

        public Bundle getExtras() {
            return extras;
        }
    }
}
