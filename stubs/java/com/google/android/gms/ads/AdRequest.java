package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's ad request and its builder. It carries nothing: the stand-in
 * InterstitialAd never loads an ad.
 */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
