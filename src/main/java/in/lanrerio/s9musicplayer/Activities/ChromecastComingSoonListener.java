/*
 * Click handler on the purchase screen that only shows a long "coming soon" toast, so tapping it
 * starts no purchase and changes no saved state.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.view.View;
import android.widget.Toast;

import in.lanrerio.s9musicplayer.R;

class ChromecastComingSoonListener implements View.OnClickListener {
    final PurchaseActivity activity;

    ChromecastComingSoonListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(activity, R.string.coming_soon, Toast.LENGTH_LONG).show();
    }
}
