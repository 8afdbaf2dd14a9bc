package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

/**
 * Stand-in for the cast library's sender API (not served by any registry). A receiver device is
 * not rebuilt here: the calls go to the stand-in {@link CastDevice} that the client's
 * {@link CastOptions} name, once the client is connected.
 */
public final class Cast {

    public static final Api<CastOptions> API = new Api<CastOptions>("Cast.API");

    public static final CastApi CastApi = new CastApi();

    private Cast() {
    }

    public static final class CastApi {

        private CastApi() {
        }

        /** The receiver device of a connected client, else null. */
        private static CastDevice device(GoogleApiClient client) {
            CastOptions options = client.getApiOptions(API);
            return client.isConnected() && options != null ? options.castDevice : null;
        }

        public PendingResult<ApplicationConnectionResult> launchApplication(GoogleApiClient client,
                                                                            String applicationId, boolean relaunchIfRunning) {
            CastDevice device = device(client);
            if (device == null) {
                return new PendingResult<ApplicationConnectionResult>(
                        CastDevice.connectionResult(new Status(Status.INTERNAL_ERROR, "not connected to a receiver"), null, null, false));
            }
            return new PendingResult<ApplicationConnectionResult>(device.launchApplication(applicationId, relaunchIfRunning));
        }

        /** Stops the receiver application of that session; any one when sessionId is null. */
        public PendingResult<Status> stopApplication(GoogleApiClient client, String sessionId) {
            CastDevice device = device(client);
            if (device == null) {
                return new PendingResult<Status>(new Status(Status.INTERNAL_ERROR, "not connected to a receiver"));
            }
            return new PendingResult<Status>(device.stopApplication(sessionId));
        }

        /** The stand-in receiver sends no messages back, so the callbacks are not kept. */
        public void setMessageReceivedCallbacks(GoogleApiClient client, String namespace,
                                                MessageReceivedCallback callbacks) throws IOException {
            if (device(client) == null) {
                throw new IOException("not connected to a receiver");
            }
        }

        public PendingResult<Status> sendMessage(GoogleApiClient client, String namespace, String message) {
            CastDevice device = device(client);
            if (device == null) {
                return new PendingResult<Status>(new Status(Status.INTERNAL_ERROR, "not connected to a receiver"));
            }
            return new PendingResult<Status>(device.receive(namespace, message));
        }
    }

    public static final class CastOptions {

        final CastDevice castDevice;

        CastOptions(CastDevice castDevice) {
            this.castDevice = castDevice;
        }

        public static Builder builder(CastDevice castDevice, Listener castListener) {
            return new Builder(castDevice);
        }

        public static final class Builder {

            private final CastDevice castDevice;

            Builder(CastDevice castDevice) {
                this.castDevice = castDevice;
            }

            public CastOptions build() {
                return new CastOptions(castDevice);
            }
        }
    }

    /** Told of changes on the receiver; the stand-in receiver makes none of its own. */
    public static class Listener {
    }

    public interface MessageReceivedCallback {

        void onMessageReceived(CastDevice castDevice, String namespace, String message);
    }

    public interface ApplicationConnectionResult extends Result {

        ApplicationMetadata getApplicationMetadata();

        String getApplicationStatus();

        String getSessionId();

        boolean getWasLaunched();
    }
}
