/*
 * A single test builds MainActivity three times, so what the earlier back presses leave behind
 * decides the later ones: first a "not now", then a rating. A back press shows a RatingDialog and
 * keeps the activity open until the dialog is answered.
 */
package in.lanrerio.s9musicplayer.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** The rating prompt on leaving the main screen: "not now" leaves, a rating is asked for once, a high one opens the store page. */
@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {

    @Test
    public void leavingAsksForARatingUntilOneIsGivenAndAHighOneOpensTheStorePage() {
        MediaStoreStandIn.register();
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        first.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RatingDialog && dialog.isShowing());
        assertFalse(first.isFinishing());
        // "Not now" finishes the screen without counting as an answer, so the second screen asks
        // again.
        dialog.findViewById(R.id.notnow).performClick();
        assertTrue(first.isFinishing());

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        second.onBackPressed();
        ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar)).setRating(5);
        Intent store = shadowOf(second).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store URI carries the app's package under its "id" query parameter.
        assertEquals("in.lanrerio.s9musicplayer", store.getData().getQueryParameter("id"));

        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Once a rating has been given, a back press finishes at once and shows no dialog.
        later.onBackPressed();
        assertTrue(later.isFinishing());
    }
}
