/*
 * Shows genres as tiles. Each bind sets the trimmed title, a randomly chosen artwork, a background
 * color picked by position and a song count that MusicUtils looks up for the genre id.
 * currentGenre is written on every bind and also by GenreViewHolder when a tile is tapped; the
 * holder then reads the genre from it to start the player screen.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.lanrerio.s9musicplayer.Helper.AlbumItem;
import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.R;

import java.util.List;
import java.util.Random;

public class GenreAdapter extends RecyclerView.Adapter {

    Context context;
    List<AlbumItem> genres;
    private int selectedPosition = 0, boundPosition, lastPosition=0;
    AlbumItem currentGenre;
    /**
     * Five color resources; bind picks colors[position % 5], so the colors repeat every five rows.
     */
    private int colors[]={R.color.pink,R.color.recorange,R.color.redd,R.color.purple,R.color.yellow};
    private boolean enabled = true;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindGenreViewHolder((GenreViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        return createGenreViewHolder(viewGroup, viewType);
    }

    public GenreAdapter(Context context, List<AlbumItem> genres) {
        this.genres = genres;
        this.context = context;
    }

    public GenreViewHolder createGenreViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.play_list,null);
        GenreViewHolder holder = new GenreViewHolder(this, view, context);
        return holder;
    }

    public void bindGenreViewHolder(GenreViewHolder genreViewHolder, int position) {
        // selectedPosition is never changed from 0 in this class, so only the first tile is marked
        // selected.
        genreViewHolder.itemView.setSelected(selectedPosition == position);
        boundPosition = position;
        currentGenre = genres.get(position);
        genreViewHolder.nameView.setText(currentGenre.getTitle().trim());
        // random artwork, background color cycles by position
        Random rand=new Random();
        // nextInt(5) returns 0 to 4, so n is 1 to 5 and exactly one branch below runs; a new draw
        // happens on every bind, so a tile scrolled back into view may show a different picture.
        int n=rand.nextInt(5)+1;
        // Position 7 gives d = 2, the third color, which positions 2 and 12 share.
        int d=position%5;
        if(n==1) {
            genreViewHolder.genreImage.setImageDrawable(context.getResources().getDrawable(R.drawable.genre1));
            genreViewHolder.genreBackground.setBackgroundColor(context.getResources().getColor(colors[d]));
        }
        else if(n==2) {
            genreViewHolder.genreImage.setImageDrawable(context.getResources().getDrawable(R.drawable.genre2));
            genreViewHolder.genreBackground.setBackgroundColor(context.getResources().getColor(colors[d]));
        }
        else if(n==3) {
            genreViewHolder.genreImage.setImageDrawable(context.getResources().getDrawable(R.drawable.genre3));
            genreViewHolder.genreBackground.setBackgroundColor(context.getResources().getColor(colors[d]));
        }
        else if(n==4) {
            genreViewHolder.genreImage.setImageDrawable(context.getResources().getDrawable(R.drawable.genre4));
            genreViewHolder.genreBackground.setBackgroundColor(context.getResources().getColor(colors[d]));
        }
        else if(n==5) {
            genreViewHolder.genreImage.setImageDrawable(context.getResources().getDrawable(R.drawable.genre5));
            genreViewHolder.genreBackground.setBackgroundColor(context.getResources().getColor(colors[d]));
        }

        // The count is fetched from MusicUtils on every bind rather than stored, so each time a
        // tile is rebound the lookup runs again.
        genreViewHolder.songCountView.setText(MusicUtils.getGenreSongCount(context,currentGenre.getId())+" songs");
        lastPosition = position;

    }

    /**
     * Clears the list passed to the constructor, which is held by reference, and then redraws the
     * now empty list.
     */
    public void clearGenres() {
        genres.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving 0 tiles.
        return (genres != null) ? genres.size() : 0;
    }


}
