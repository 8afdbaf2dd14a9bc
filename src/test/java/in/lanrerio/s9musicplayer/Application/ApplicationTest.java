/*
 * Checks that each of the four default Typeface constants reports the asset font fonts/allen.ttf
 * as its family once the application has started under Robolectric.
 */
package in.lanrerio.s9musicplayer.Application;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

  @Test
  public void startReplacesTheDefaultTypefacesWithTheAssetFont() {
    for (Typeface typeface : new Typeface[] {Typeface.DEFAULT, Typeface.MONOSPACE, Typeface.SERIF, Typeface.SANS_SERIF}) {
      assertEquals("fonts/allen.ttf", shadowOf(typeface).getFontDescription().getFamilyName());
    }
  }
}
