package in.lanrerio.s9musicplayer.Library;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * Stand-in for the font helper the app carried from an outside library: replaces one of
 * Typeface's static default fields (DEFAULT, MONOSPACE, SERIF, SANS_SERIF) with a font from the
 * app's assets, so every view that draws with that default uses the asset font.
 */
public final class FontLoader {

  private FontLoader() {
  }

  public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
    Typeface font = Typeface.createFromAsset(context.getAssets(), fontAssetName);
    try {
      Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
      field.setAccessible(true);
      field.set(null, font);
    } catch (NoSuchFieldException | IllegalAccessException e) {
      e.printStackTrace();
    }
  }
}
