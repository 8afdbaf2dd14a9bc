/*
 * Reacts to a finished in-app purchase by recording the product in the "in_app" preferences and
 * relaunching the main screen. A chromecast purchase sets the "chromecast" flag that
 * InventoryResultHandler falls back on. An ad-free purchase sets the "adfree" flag that
 * AdFreeClickListener checks, and also finishes the running MainActivity. Any other SKU changes
 * nothing.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.billing.BillingResult;
import in.lanrerio.s9musicplayer.billing.Purchase;
import in.lanrerio.s9musicplayer.billing.PurchaseFinishedListener;

class PurchaseFinishedHandler implements PurchaseFinishedListener {
    final PurchaseActivity activity;

    PurchaseFinishedHandler(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(BillingResult result, Purchase purchase) {
        Log.d("TAG", "Purchase finished: " + result + ", purchase: " + purchase);
        // A null purchase makes getSku throw. The NullPointerException is caught, so nothing is
        // stored and the activity stays open.
        try {
            if (activity.billingHelper != null) {
                if (result.isFailure()) {
                }
                if (purchase.getSku().equals("in.lanrerio.s9musicplayer.chromecast")) {
                    Toast.makeText(activity, R.string.thank_you_making_our_day_enjoy, Toast.LENGTH_LONG).show();
                    SharedPreferences.Editor editor = activity.
                            getSharedPreferences("in_app", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("chromecast", true);
                    // commit writes synchronously, so the flag is saved before MainActivity is
                    // started again.
                    editor.commit();

                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();

                } else {
                    if (purchase.getSku().equals("in.lanrerio.s9musicplayer.ads_free")) {
                        Toast.makeText(activity, R.string.thank_you_making_our_day_enjoy_ad_free, Toast.LENGTH_LONG).show();
                        SharedPreferences.Editor editor = activity.getSharedPreferences("in_app", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("adfree", true);
                        editor.commit();

                        // Finishing the existing MainActivity first leaves only the new instance,
                        // which starts with the ad-free flag already stored.
                        MainActivity.getInstance().finish();
                        activity.startActivity(new Intent(activity, MainActivity.class));

                        activity.finish();

                    }
                }
            }
        } catch (NullPointerException e) {

        }
    }
}
