/*
 * Closes the purchase screen when its close control is tapped, by finishing PurchaseActivity.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.view.View;

class PurchaseCloseClickListener implements View.OnClickListener {
    final PurchaseActivity activity;

    PurchaseCloseClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
