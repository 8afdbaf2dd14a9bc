package in.lanrerio.s9musicplayer.Activities;

import android.util.Log;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;

/**
 * The main screen's message channel to the cast receiver app. getNamespace() gives the channel's
 * namespace; what the receiver sends back goes to the log.
 */
class CastChannel implements Cast.MessageReceivedCallback {

    String getNamespace() {
        return "urn:x-cast:in.lanrerio.s9musicplayer";
    }

    @Override
    public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
        Log.d(namespace, message);
    }
}
