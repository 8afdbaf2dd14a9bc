/*
 * Receives the billing inventory after a query and turns on remote playback when the chromecast
 * product is owned. Ownership is taken from the inventory or, failing that, from the "chromecast"
 * flag stored in the "in_app" preferences. PurchaseResultCallback starts the query once the
 * billing connection succeeds.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.Context;
import android.content.SharedPreferences;

import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.billing.BillingResult;
import in.lanrerio.s9musicplayer.billing.Inventory;
import in.lanrerio.s9musicplayer.billing.InventoryListener;

class InventoryResultHandler implements InventoryListener {
    final PurchaseActivity activity;

    InventoryResultHandler(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInventoryReceived(BillingResult result, Inventory inventory) {
        if (result.isFailure()) {
        }
        // A NullPointerException in this block is caught and leaves PlayerState unchanged. A null
        // inventory, for example, throws at hasPurchase, so the stored flag is not read either.
        try {
            // does the user have the chromecast upgrade?
            SharedPreferences preferences;

            preferences = activity.getSharedPreferences("in_app", Context.MODE_PRIVATE);
            if (inventory.hasPurchase("in.lanrerio.s9musicplayer.chromecast")) {
                PlayerState.remotePlaybackEnabled = true;
            } else {
                boolean isChromecastPurchased = preferences.getBoolean("chromecast", false);
                if (isChromecastPurchased) {
                    PlayerState.remotePlaybackEnabled = true;
                }
            }
        } catch (NullPointerException e) {

        }
    }
}
