package in.lanrerio.s9musicplayer.Activities;

import android.util.Log;

import com.b.a.b.f_2;
import com.b.a.b.g_2;

import in.lanrerio.s9musicplayer.LastFm.LastFmArtistInfo;
import in.lanrerio.s9musicplayer.LastFm.LastFmCallback;
import in.lanrerio.s9musicplayer.R;

/**
 * Listener for Last.fm.
 */

final class ArtistLastFmCallback implements LastFmCallback {

    final ArtistActivity activity;

    ArtistLastFmCallback (final ArtistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onArtistInfo (final LastFmArtistInfo info) {
        // Null info or a null image list leaves the screen unchanged, the same as onNoArtistInfo.
        // Only index 2 is read, so a list with fewer than three images makes get(2) throw.
        if (info != null && info.images != null) {

            Log.d("NAME",info.images.get(2).url);

            // Load the artist image if there is one, otherwise show the default background
            if(!info.images.get(2).url.equals("") && !info.images.get(2).url.equals(null))
            {
                g_2.a().a(info.images.get(2).url,
                        activity.artistArt, new f_2()
                                .b(true)
                                .d(true)
                                .a(R.drawable.blurback)
                                .a(true)
                                .a(new com.b.a.b.c.b(400))
                                .a());

                // The bio summary is shown only when an image URL is present.
                activity.details.setText(info.bio.summary);}

            else {

                // An empty URL shows the bundled blurback drawable, and the details text is left
                // as it was.
                activity.artistArt.setImageDrawable(activity.getResources().getDrawable(R.drawable.blurback));
            }
        }
    }

    @Override
    public void onNoArtistInfo () {

    }
}
