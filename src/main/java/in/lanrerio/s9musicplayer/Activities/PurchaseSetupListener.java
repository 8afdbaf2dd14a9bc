/*
 * Holds a PurchaseActivity reference as a BillingSetupListener and declares no callback methods of
 * its own.
 */
package in.lanrerio.s9musicplayer.Activities;

import in.lanrerio.s9musicplayer.billing.BillingSetupListener;

class PurchaseSetupListener implements BillingSetupListener {
    final PurchaseActivity activity;

    PurchaseSetupListener(PurchaseActivity activity) {
        this.activity = activity;
    }
}
