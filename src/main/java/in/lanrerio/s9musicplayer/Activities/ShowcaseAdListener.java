/*
 * Shows the showcase screen's interstitial ad as soon as it finishes loading, by calling
 * showInterstitialAd.
 */
package in.lanrerio.s9musicplayer.Activities;

import com.google.android.gms.ads.AdListener;

class ShowcaseAdListener extends AdListener {
    final ShowcaseActivty activity;

    ShowcaseAdListener(ShowcaseActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.showInterstitialAd();
    }

}
