package in.lanrerio.s9musicplayer.billing;

/*
 * Part of the stand-in for the app-store billing service (not rebuilt here, see BillingHelper).
 */
public interface PurchaseFinishedListener {

    /** purchase is null when the flow ends without a purchase. */
    void onPurchaseFinished(BillingResult result, Purchase purchase);
}
