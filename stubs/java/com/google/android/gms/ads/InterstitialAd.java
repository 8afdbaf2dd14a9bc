package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's full-screen interstitial ad. An ad service is not rebuilt here:
 * a request never brings an ad, so isLoaded() stays false, the listener is never told of a loaded
 * ad and show() has nothing to show.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** The listener is kept by no one: with no ad loaded there is nothing to tell it. */
    public void setAdListener(AdListener adListener) {
    }

    /** No ad service answers the request, so no ad is loaded. */
    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    /** Nothing is shown, as no ad is ever loaded. */
    public void show() {
    }
}
