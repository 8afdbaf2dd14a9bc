/*
 * Feeds a RecyclerView of artist rows, with names from AlbumItem entries and pictures fetched by
 * artist name through LastFmApi. Each bind sets the name at once and registers an
 * ArtistImageCallback tied to that holder, which fills the holder's picture when the reply
 * arrives. ArtistViewHolder reads context and artists from here to open an artist screen on click.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.lanrerio.s9musicplayer.Helper.AlbumItem;
import in.lanrerio.s9musicplayer.LastFm.ArtistInfoRequest;
import in.lanrerio.s9musicplayer.LastFm.LastFmApi;
import in.lanrerio.s9musicplayer.R;

import java.util.List;

public class ArtistAdapter extends RecyclerView.Adapter<ArtistViewHolder>{

    Context context;
    List<AlbumItem> artists;
    private AlbumItem currentArtist;

    private int selectedPosition = 0, lastPosition, boundPosition = 0;

    private View view;
    private String viewMode = "grid";
    private boolean flag = true;

    @Override
    public void onBindViewHolder(ArtistViewHolder holder, int position) {
        bindArtistViewHolder(holder, position);
    }

    @Override
    public ArtistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createArtistViewHolder(parent, viewType);
    }

    public ArtistAdapter(Context context, List<AlbumItem> artists) {
        this.artists = artists;
        this.context = context;
    }

    public ArtistViewHolder createArtistViewHolder(ViewGroup parent, int position) {

        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.artist_list, null);
        ArtistViewHolder sv = new ArtistViewHolder(this, view, context);

        return sv;
    }

    public void bindArtistViewHolder(final ArtistViewHolder holder, final int position) {



        // Only the row equal to selectedPosition is drawn as selected.
        holder.itemView.setSelected(selectedPosition == position);


        lastPosition = position;

        currentArtist = artists.get(position);
        holder.nameText.setText(currentArtist.getArtistName());
        // The picture arrives later through the callback, so the row shows its name before its
        // image.
        LastFmApi.getInstance(context).requestArtistInfo(new ArtistInfoRequest(currentArtist.getArtistName()), new ArtistImageCallback(this, holder));
        boundPosition = position;

    }

    public void clearArtists() {
        // Empties the list passed to the constructor, since it is kept by reference, then redraws
        // every row.
        artists.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (null != artists ? artists.size() : 0);
    }
}
