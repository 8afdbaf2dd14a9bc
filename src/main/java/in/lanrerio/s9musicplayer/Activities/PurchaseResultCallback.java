/*
 * Handles the outcome of connecting to billing. On failure it only logs. On success it logs and
 * asks the helper for the inventory, whose result is delivered to activity.inventoryListener.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.util.Log;

import in.lanrerio.s9musicplayer.billing.BillingResult;
import in.lanrerio.s9musicplayer.billing.ConnectionListener;

class PurchaseResultCallback implements ConnectionListener {
    final PurchaseActivity activity;

    PurchaseResultCallback(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseResult(BillingResult result) {
        if (!result.isSuccess()) {
            Log.d("FAILED", "IN APP PURCHASE" + result);
        } else {
            Log.d("SUCCESS", "IN APP PURCHASE" + result);
            activity.billingHelper.queryInventory(activity.inventoryListener);
        }
    }
}
