package com.google.android.gms.common.api;

/**
 * Stand-in for play-services' callback of a pending result (not served by any registry).
 */
public interface ResultCallback<R extends Result> {

    void onResult(R result);
}
