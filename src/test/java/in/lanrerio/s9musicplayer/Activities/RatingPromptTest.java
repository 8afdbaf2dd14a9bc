package in.lanrerio.s9musicplayer.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.media.MediaStoreStandIn;

/** The rating prompt's other ways out: "not now" leaves, a high rating opens the store page. */
@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {

    private static Dialog leave(MainActivity main) {
        main.onBackPressed();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void notNowLeavesAndAHighRatingOpensTheStorePage() {
        MediaStoreStandIn.register();
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        leave(first).findViewById(R.id.notnow).performClick();
        assertTrue(first.isFinishing());

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RatingBar) leave(second).findViewById(R.id.ratingBar)).setRating(5);
        Intent store = shadowOf(second).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("in.lanrerio.s9musicplayer", store.getData().getQueryParameter("id"));
        assertTrue(second.getSharedPreferences(second.ratingPrefsName, 0).getBoolean("status", false));
    }
}
