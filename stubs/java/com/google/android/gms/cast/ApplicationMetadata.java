package com.google.android.gms.cast;

/**
 * Stand-in for the cast library's description of a receiver application (not served by any
 * registry).
 */
public final class ApplicationMetadata {

    ApplicationMetadata() {
    }
}
