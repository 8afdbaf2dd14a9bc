/*
 * Feeds ArtistImageCallback a parsed Last.fm reply whose four images have sizes but no address. It
 * checks that the row's image view ends up showing the blurback drawable.
 */
package in.lanrerio.s9musicplayer.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import in.lanrerio.s9musicplayer.LastFm.LastFmArtistInfo;
import in.lanrerio.s9musicplayer.R;

/** An artist row's picture from a Last.fm reply. */
@RunWith(RobolectricTestRunner.class)
public class ArtistImageCallbackTest {

    @Test
    public void aReplyWhosePicturesHaveNoAddressShowsThePlaceholder() {
        Context context = RuntimeEnvironment.getApplication();
        ArtistAdapter adapter = new ArtistAdapter(context, new ArrayList<>());
        ArtistViewHolder row = adapter.createArtistViewHolder(new FrameLayout(context), 0);
        // None of the image entries has a #text key, the field that carries a picture's address in
        // LastFmStandIn's replies.
        LastFmArtistInfo reply = new Gson().fromJson("{\"name\":\"Milo Brandt\",\"image\":[{\"size\":\"small\"},"
                + "{\"size\":\"medium\"},{\"size\":\"large\"},{\"size\":\"extralarge\"}]}", LastFmArtistInfo.class);

        new ArtistImageCallback(adapter, row).onArtistInfo(reply);

        // getCreatedFromResId tells which resource id the shown drawable was loaded from.
        assertEquals(R.drawable.blurback, shadowOf(row.imageView.getDrawable()).getCreatedFromResId());
    }
}
