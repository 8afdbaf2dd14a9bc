package in.lanrerio.s9musicplayer.billing;

import java.util.HashSet;
import java.util.Set;

/*
 * Part of the stand-in for the app-store billing service (not rebuilt here, see BillingHelper).
 */
/** The products the account owns when the inventory was queried. */
public final class Inventory {

    private final Set<String> ownedSkus;

    Inventory(Set<String> ownedSkus) {
        this.ownedSkus = new HashSet<String>(ownedSkus);
    }

    public boolean hasPurchase(String sku) {
        return ownedSkus.contains(sku);
    }
}
