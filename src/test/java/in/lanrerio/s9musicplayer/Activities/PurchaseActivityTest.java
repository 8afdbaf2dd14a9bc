/*
 * Robolectric tests for what a tap on PurchaseActivity's remove-ads button changes. Each result is
 * checked in three places: the "adfree" flag in the "in_app" preferences, the static PlayerState
 * flags, and which activities finish or start. setUp clears both PlayerState flags before each
 * test, because static state would otherwise carry over from the previous test. One test ends the
 * flow with no purchase; the other owns the product beforehand through BillingHelper.ownForTest.
 */
package in.lanrerio.s9musicplayer.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.billing.BillingHelper;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        PlayerState.adsRemoved = false;
        PlayerState.remotePlaybackEnabled = false;
    }

    /**
     * Reads the saved ad-free flag; it is false when the key has never been written.
     */
    private boolean adFreeSaved() {
        return context.getSharedPreferences("in_app", Context.MODE_PRIVATE).getBoolean("adfree", false);
    }

    @Test
    public void unpaidAdFreeButtonStartsThePurchaseFlowAndNothingChanges() {
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();

        activity.findViewById(R.id.remove_ads).performClick();

        // The end of the flow is seen only in the log under tag "TAG". Any one entry that starts
        // with "Purchase finished: " and ends with "purchase: null" is enough, so the results are
        // OR-ed together.
        boolean flowEnded = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG")) {
            flowEnded |= item.msg.startsWith("Purchase finished: ") && item.msg.endsWith("purchase: null");
        }
        assertTrue(flowEnded);
        assertFalse(adFreeSaved());
        assertFalse(PlayerState.adsRemoved);
        assertFalse(PlayerState.remotePlaybackEnabled);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void ownedAdFreePurchaseIsSavedAndTheRestartedMainScreenLeavesTheShowcaseWithoutAds() {
        // Must run before any activity is built, so that the purchase is already owned when the
        // button is tapped.
        BillingHelper.ownForTest(context, "in.lanrerio.s9musicplayer.ads_free");
        // MainActivity is built first so the test can check that the purchase finishes it too.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();

        activity.findViewById(R.id.remove_ads).performClick();

        assertTrue(adFreeSaved());
        assertTrue(main.isFinishing());
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The main screen is rebuilt from the restart intent. A back press in the showcase then
        // leaves interstitialAd null, which shows that the ad-free state reached it.
        Robolectric.buildActivity(MainActivity.class, restart).setup();
        ShowcaseActivty showcase = Robolectric.buildActivity(ShowcaseActivty.class).setup().get();
        showcase.onBackPressed();
        assertNull(showcase.interstitialAd);
    }
}
