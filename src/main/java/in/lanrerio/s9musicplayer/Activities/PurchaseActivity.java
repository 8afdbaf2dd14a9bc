package in.lanrerio.s9musicplayer.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.billing.BillingHelper;
import in.lanrerio.s9musicplayer.billing.BillingSetupListener;
import in.lanrerio.s9musicplayer.billing.InventoryListener;
import in.lanrerio.s9musicplayer.billing.PurchaseFinishedListener;

/**
 * The in-app purchases: remove ads, and the cast upgrade. The billing helper is set up at create;
 * once it is, the inventory is queried (InventoryResultHandler), and a purchase ends in
 * PurchaseFinishedHandler. The main screen opens it from its drawer.
 */
public class PurchaseActivity extends AppCompatActivity {
    BillingHelper billingHelper;
    final BillingSetupListener setupListener = new PurchaseSetupListener(this);
    final PurchaseFinishedListener purchaseListener = new PurchaseFinishedHandler(this);
    final InventoryListener inventoryListener = new InventoryResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        // AdFreeClickListener reads "adfree" from the same preferences PurchaseFinishedHandler writes.
        findViewById(R.id.remove_ads).setOnClickListener(new AdFreeClickListener(this, getSharedPreferences("in_app", Context.MODE_PRIVATE)));
        findViewById(R.id.chromecast).setOnClickListener(new ChromecastComingSoonListener(this));
        findViewById(R.id.close).setOnClickListener(new PurchaseCloseClickListener(this));
        billingHelper = new BillingHelper(this);
        billingHelper.startSetup(new PurchaseResultCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The purchase flow (request code 10001) ends in the helper, which calls purchaseListener.
        if (billingHelper == null || !billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (billingHelper != null) {
            billingHelper.dispose();
            billingHelper = null;
        }
    }
}
