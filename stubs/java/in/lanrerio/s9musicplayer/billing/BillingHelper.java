package in.lanrerio.s9musicplayer.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the app-store billing service and its helper. An app store is not rebuilt here:
 * the stand-in answers unpaid. Set-up succeeds, the inventory owns nothing and a purchase flow
 * ends without a purchase. The account owns a product only when a test calls
 * {@link #ownForTest(Context, String...)}; nothing in the app calls it.
 */
public class BillingHelper {

    /** The products owned, per application. */
    private static final Map<Context, Set<String>> owned = new WeakHashMap<Context, Set<String>>();

    private final Set<String> ownedSkus;

    public BillingHelper(Context context) {
        ownedSkus = ownedSkus(context);
    }

    private static synchronized Set<String> ownedSkus(Context context) {
        Context application = context.getApplicationContext();
        if (!owned.containsKey(application)) {
            owned.put(application, new HashSet<String>());
        }
        return owned.get(application);
    }

    /** Tests only: the products the store's account owns from now on (none when empty). */
    public static void ownForTest(Context context, String... skus) {
        Set<String> ownedSkus = ownedSkus(context);
        ownedSkus.clear();
        ownedSkus.addAll(Arrays.asList(skus));
    }

    public void startSetup(ConnectionListener listener) {
        listener.onPurchaseResult(new BillingResult(BillingResult.OK, "Setup successful."));
    }

    public void queryInventory(InventoryListener listener) {
        listener.onInventoryReceived(new BillingResult(BillingResult.OK, "Inventory refresh successful."),
                new Inventory(ownedSkus));
    }

    /**
     * The flow ends at once: with the product owned the purchase is handed over, otherwise the
     * flow ends as cancelled, without a purchase.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   PurchaseFinishedListener listener, String extraData) {
        if (ownedSkus.contains(sku)) {
            listener.onPurchaseFinished(new BillingResult(BillingResult.OK, "Success"), new Purchase(sku));
        } else {
            listener.onPurchaseFinished(new BillingResult(BillingResult.USER_CANCELED, "User canceled."), null);
        }
    }

    /** No operation runs in the background, so there is none to end. */
    public void endAsyncOperation() {
    }

    /** The flow needs no activity result, so none is the helper's to handle. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** The stand-in holds no connection to release. */
    public void dispose() {
    }
}
