package com.google.android.gms.common;

/**
 * Stand-in for the play-services connection result (not served by any registry): why an API
 * client could not connect. The stand-in client always connects, so none is ever made.
 */
public final class ConnectionResult {

    private ConnectionResult() {
    }
}
