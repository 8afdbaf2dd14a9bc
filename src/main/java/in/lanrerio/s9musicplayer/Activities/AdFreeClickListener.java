/*
 * Handles the tap on the ad-removal offer. It first ends the billing helper's current asynchronous
 * operation, then shows a notice if ads are already removed, and otherwise starts the purchase
 * flow for the ad-free product. Ownership is read from the "adfree" flag that
 * PurchaseFinishedHandler writes after a successful ad-free purchase.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import in.lanrerio.s9musicplayer.Helper.PlayerState;

class AdFreeClickListener implements View.OnClickListener {
    final PurchaseActivity activity;
    final SharedPreferences preferences;

    AdFreeClickListener(PurchaseActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View v) {
        // Ends the helper's pending asynchronous operation before a new purchase flow is launched
        // from it.
        if (activity.billingHelper != null) {
            activity.billingHelper.endAsyncOperation();
        }

        if (PlayerState.adsRemoved) {
            Toast.makeText(activity, "You have already removed Ads", Toast.LENGTH_LONG).show();
        }

        boolean isAdsFree = preferences.getBoolean("adfree", false);


        if (isAdsFree) {
            Toast.makeText(activity, "You have already removed Ads", Toast.LENGTH_LONG).show();
        } else {
            activity.billingHelper.launchPurchaseFlow(activity, "in.lanrerio.s9musicplayer.ads_free", 10001, activity.purchaseListener, "");
        }
    }
}
