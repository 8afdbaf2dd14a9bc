package com.google.android.gms.common.api;

/**
 * Stand-in for play-services' API key (not served by any registry): names an API that a client
 * is built with, and the type of the options it takes.
 */
public final class Api<O> {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
