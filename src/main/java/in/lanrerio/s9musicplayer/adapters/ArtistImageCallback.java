package in.lanrerio.s9musicplayer.adapters;

import com.b.a.b.f_2;
import com.b.a.b.g_2;

import in.lanrerio.s9musicplayer.LastFm.LastFmArtistInfo;
import in.lanrerio.s9musicplayer.LastFm.LastFmCallback;
import in.lanrerio.s9musicplayer.R;

/**
 * Sets an artist's picture from a Last.fm info reply, with blurback as the fallback.
 */
class ArtistImageCallback implements LastFmCallback {
    final ArtistAdapter adapter;
    final ArtistViewHolder holder;

    ArtistImageCallback(ArtistAdapter adapter, ArtistViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onArtistInfo(LastFmArtistInfo response) {
        // A null reply or image list leaves the view unchanged.
        if (response != null && response.images != null){
            // The list needs at least three entries, or get(2) throws.
            if(response.images.get(2).url.equals("") || response.images.get(2).url.equals(null))
                holder.imageView.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.blurback));
            else
                g_2.a().a(response.images.get(1).url, holder.imageView, new f_2().b(true).d(true).a(R.drawable.blurback).a(true).a(new com.b.a.b.c.b(400)) .a());
        }
    }

    /**
     * No result leaves the current image in place.
     */
    @Override
    public void onNoResult() {
    }
}
