package in.lanrerio.s9musicplayer.billing;

/*
 * Part of the stand-in for the app-store billing service (not rebuilt here, see BillingHelper).
 */
/** Told when the set-up of the billing helper has finished. */
public interface ConnectionListener {

    void onPurchaseResult(BillingResult result);
}
