package in.lanrerio.s9musicplayer.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import in.lanrerio.s9musicplayer.Library.FontLoader;

public final class Application extends android.app.Application {

  @Override
  public void onCreate() {
    super.onCreate();
    // All four default typefaces are replaced with one asset font before any activity draws text.
    FontLoader.setDefaultFont(this, "DEFAULT", "fonts/allen.ttf");
    FontLoader.setDefaultFont(this, "MONOSPACE", "fonts/allen.ttf");
    FontLoader.setDefaultFont(this, "SERIF", "fonts/allen.ttf");
    FontLoader.setDefaultFont(this, "SANS_SERIF", "fonts/allen.ttf");
    // The album and artist art goes through the image loader, which must be set up first.
    ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
  }
}
