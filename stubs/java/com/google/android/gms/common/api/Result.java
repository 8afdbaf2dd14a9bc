package com.google.android.gms.common.api;

/**
 * Stand-in for play-services' result of an API call (not served by any registry).
 */
public interface Result {

    Status getStatus();
}
