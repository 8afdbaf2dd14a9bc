/*
 * Holds the views of one genre tile and handles taps on it. A tap on the beredu area stores the
 * tapped genre in the adapter's currentGenre, then starts PlayGestActivity with the genre's id,
 * name and the type "genre" in the extras.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.lanrerio.s9musicplayer.Activities.PlayGestActivity;
import in.lanrerio.s9musicplayer.R;

public class GenreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final GenreAdapter owner;
    protected LayoutInflater inflater;
    protected TextView nameView,songCountView;
    ImageView genreImage,genreBackground;
    private RelativeLayout clickArea;

    public GenreViewHolder(GenreAdapter owner, View itemView, Context context) {
        super(itemView);
        this.owner = owner;
        inflater = LayoutInflater.from(owner.context);

        nameView = (TextView) itemView.findViewById(R.id.play_name);
        songCountView = (TextView) itemView.findViewById(R.id.n_o_s);
        genreImage = (ImageView) itemView.findViewById(R.id.play_image);
        genreBackground = (ImageView) itemView.findViewById(R.id.grad_play);

        clickArea= (RelativeLayout) itemView.findViewById(R.id.beredu);
        // The holder itself is the listener, so onClick has to use getPosition to learn which
        // genre was tapped.
        clickArea.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {

        // getPosition gives the row index at click time. The genre is fetched before the id check,
        // so currentGenre is updated even when the check fails.
        owner.currentGenre = owner.genres.get(getPosition());
        if(view.getId() == R.id.beredu) {
            Intent intent= new Intent(owner.context, PlayGestActivity.class);
            Bundle bundle = new Bundle();
            // The id goes under the key "long", unlike PlaylistViewHolder, which sends its id
            // under "id" with the type "playlist".
            bundle.putLong("long", owner.currentGenre.getId());
            bundle.putString("name", owner.currentGenre.getName());
            bundle.putString("type","genre");
            intent.putExtras(bundle);
            owner.context.startActivity(intent);
        }
    }


}
