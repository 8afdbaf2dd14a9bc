package in.lanrerio.s9musicplayer.billing;

/*
 * Part of the stand-in for the app-store billing service (not rebuilt here, see BillingHelper).
 */
/** A product the account owns. */
public final class Purchase {

    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        return "Purchase: " + sku;
    }
}
