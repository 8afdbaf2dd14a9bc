package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener of ad events. The stand-in InterstitialAd never loads
 * an ad, so onAdLoaded() is never called.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }
}
