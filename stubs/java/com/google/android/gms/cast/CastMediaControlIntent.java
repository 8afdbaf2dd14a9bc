package com.google.android.gms.cast;

/**
 * Stand-in for the cast library's route categories (not served by any registry): the media
 * route category of the receiver devices that run a given receiver application.
 */
public final class CastMediaControlIntent {

    private CastMediaControlIntent() {
    }

    public static String categoryForCast(String applicationId) {
        return "com.google.android.gms.cast.CATEGORY_CAST/" + applicationId;
    }
}
