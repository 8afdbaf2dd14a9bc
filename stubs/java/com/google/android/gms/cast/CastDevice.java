/*
 * Holds the launched application, session id, kept messages and started fetches under the device's
 * own lock. Cast.CastApi's calls reach launchApplication, stopApplication and receive, while
 * getLoaded copies the fetches under that lock and waits on them outside it. The library's
 * CastDevice only describes a device: it runs nothing and fetches nothing, and it offers getters
 * such as getDeviceId and getFriendlyName that this one lacks.
 */
package com.google.android.gms.cast;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for a cast receiver device and the cast library's handle on it (not served by any
 * registry; a device is not rebuilt here). The device runs one receiver application at a time.
 * While one runs, each message sent to it is kept, and the receiver loads every http address
 * that the message names, on its own thread, as a receiver loads the media it is told to play.
 * A route to the device carries it in its extras ({@link #putInBundle(Bundle)}).
 */
public final class CastDevice implements Parcelable {

    private static final String EXTRA_CAST_DEVICE = "com.google.android.gms.cast.EXTRA_CAST_DEVICE";
    private static final Pattern ADDRESS = Pattern.compile("https?://[^\\s\"'<>]+");

    private final String deviceId;
    private final String friendlyName;
    private final ExecutorService loader = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "cast receiver");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final List<String> messages = new ArrayList<String>();
    private final Map<String, Future<byte[]>> loads = new LinkedHashMap<String, Future<byte[]>>();
    private String runningApplicationId;
    private String sessionId;

    public CastDevice(String deviceId, String friendlyName) {
        this.deviceId = deviceId;
        this.friendlyName = friendlyName;
    }

    public static CastDevice getFromBundle(Bundle extras) {
        return extras == null ? null : (CastDevice) extras.getParcelable(EXTRA_CAST_DEVICE);
    }

    public void putInBundle(Bundle bundle) {
        bundle.putParcelable(EXTRA_CAST_DEVICE, this);
    }

    /** The messages the receiver application got, in order. */
    public synchronized List<String> getMessages() {
        return new ArrayList<String>(messages);
    }

    /**
     * What the receiver loaded, by address, once each load has ended. An address that could not
     * be loaded maps to null.
     */
    public Map<String, byte[]> getLoaded() throws InterruptedException {
        Map<String, Future<byte[]>> started;
        synchronized (this) {
            started = new LinkedHashMap<String, Future<byte[]>>(loads);
        }
        Map<String, byte[]> loaded = new LinkedHashMap<String, byte[]>();
        for (Map.Entry<String, Future<byte[]>> load : started.entrySet()) {
            try {
                loaded.put(load.getKey(), load.getValue().get());
            } catch (ExecutionException e) {
                loaded.put(load.getKey(), null);
            }
        }
        return loaded;
    }

    synchronized Cast.ApplicationConnectionResult launchApplication(String applicationId, boolean relaunchIfRunning) {
        boolean launch = relaunchIfRunning || !applicationId.equals(runningApplicationId);
        if (launch) {
            runningApplicationId = applicationId;
            sessionId = UUID.randomUUID().toString();
        }
        return connectionResult(new Status(Status.SUCCESS, "launched"),
                new ApplicationMetadata(), sessionId, launch);
    }

    synchronized Status stopApplication(String sessionId) {
        if (runningApplicationId == null || (sessionId != null && !sessionId.equals(this.sessionId))) {
            return new Status(Status.INTERNAL_ERROR, "no such receiver application is running");
        }
        runningApplicationId = null;
        sessionId = null;
        return new Status(Status.SUCCESS, "stopped");
    }

    synchronized Status receive(String namespace, String message) {
        if (runningApplicationId == null) {
            return new Status(Status.INTERNAL_ERROR, "no receiver application is running");
        }
        messages.add(message);
        Matcher address = ADDRESS.matcher(message);
        while (address.find()) {
            loads.put(address.group(), loader.submit(new Load(address.group())));
        }
        return new Status(Status.SUCCESS, "sent");
    }

    static Cast.ApplicationConnectionResult connectionResult(final Status status, final ApplicationMetadata metadata,
                                                             final String sessionId, final boolean wasLaunched) {
        return new Cast.ApplicationConnectionResult() {
            @Override
            public ApplicationMetadata getApplicationMetadata() {
                return metadata;
            }

            @Override
            public String getApplicationStatus() {
                return status.getStatusMessage();
            }

            @Override
            public String getSessionId() {
                return sessionId;
            }

            @Override
            public boolean getWasLaunched() {
                return wasLaunched;
            }

            @Override
            public Status getStatus() {
                return status;
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the id and name go into the parcel, while the library's device writes more of its
        // description.
        parcel.writeString(deviceId);
        parcel.writeString(friendlyName);
    }

    /** Fetches one address, as the receiver's player does. */
    private static final class Load implements Callable<byte[]> {

        private final String address;

        Load(String address) {
            this.address = address;
        }

        @Override
        public byte[] call() throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            try {
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
                return out.toByteArray();
            } finally {
                connection.disconnect();
            }
        }
    }
}
