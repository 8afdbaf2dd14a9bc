/*
 * Receives the LastFm lookup result for one artist row and puts a picture into that row's
 * ImageView.
 */
package in.lanrerio.s9musicplayer.adapters;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.lanrerio.s9musicplayer.LastFm.LastFmArtistInfo;
import in.lanrerio.s9musicplayer.LastFm.LastFmCallback;
import in.lanrerio.s9musicplayer.R;

class ArtistImageCallback implements LastFmCallback {
    final ArtistAdapter adapter;
    final ArtistViewHolder holder;

    ArtistImageCallback(ArtistAdapter adapter, ArtistViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Non-empty URLs are loaded by Universal Image Loader with memory and disk caching, a 400 ms
     * fade-in, the view reset before loading, and blurback shown on failure.
     */
    @Override
    public void onArtistInfo(LastFmArtistInfo response) {
        // A null response or null image list leaves the view as it was.
        if (response != null && response.images != null){
            // Reads the third image entry, so the list must hold at least three; a null or empty
            // URL there falls back to blurback.
            if(response.images.get(2).url == null || response.images.get(2).url.equals(""))
                holder.imageView.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.blurback));
            else
                ImageLoader.getInstance().displayImage(response.images.get(2).url, holder.imageView, new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageOnFail(R.drawable.blurback).resetViewBeforeLoading(true).displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(400)) .build());
        }
    }

    /**
     * No result shows blurback, so a recycled row keeps no other artist's picture.
     */
    @Override
    public void onNoArtistInfo() {
        holder.imageView.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.blurback));
    }
}
