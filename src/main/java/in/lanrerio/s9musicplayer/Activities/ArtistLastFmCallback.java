/*
 * Receives the artist information from Last.fm. It loads the third image into the artist art view
 * through Universal Image Loader and shows the bio summary; when that image URL is empty, it shows
 * the default blurred background instead.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.util.Log;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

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
        // A null info object or a null image list leaves the view unchanged.
        if (info != null && info.images != null) {

            // Index 2 selects the third image entry, so the list must hold at least three entries.
            Log.d("NAME",info.images.get(2).url);

            // Load the artist image if there is one, otherwise show the default background
            if(info.images.get(2).url != null && !info.images.get(2).url.equals(""))
            {
                // The options cache in memory and on disk, reset the view before loading, fade in
                // over 400 ms, and fall back to blurback if the load fails.
                ImageLoader.getInstance().displayImage(info.images.get(2).url,
                        activity.artistArt, new DisplayImageOptions.Builder()
                                .cacheInMemory(true)
                                .cacheOnDisk(true)
                                .showImageOnFail(R.drawable.blurback)
                                .resetViewBeforeLoading(true)
                                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(400))
                                .build());

                // The bio text is only set when an image URL is present.
                activity.details.setText(info.bio.summary);}

            else {

                // A null or empty URL shows blurback directly, without going through the loader.
                activity.artistArt.setImageDrawable(activity.getResources().getDrawable(R.drawable.blurback));
            }
        }
    }

    /**
     * Nothing happens when no artist information is available.
     */
    @Override
    public void onNoArtistInfo () {

    }
}
