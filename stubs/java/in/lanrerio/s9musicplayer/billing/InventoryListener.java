package in.lanrerio.s9musicplayer.billing;

/*
 * Part of the stand-in for the app-store billing service (not rebuilt here, see BillingHelper).
 */
public interface InventoryListener {

    void onInventoryReceived(BillingResult result, Inventory inventory);
}
