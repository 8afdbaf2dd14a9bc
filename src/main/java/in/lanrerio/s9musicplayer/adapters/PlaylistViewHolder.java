/*
 * Holds the views of one playlist tile and routes taps on it. Tile positions 0 and 1 open
 * PlayGestActivity with the type "playlist"; every later position opens PlaylistActivity with only
 * the name and id. The tapped playlist is first stored in the adapter's currentPlaylist, and the
 * extras are read from it.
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
import in.lanrerio.s9musicplayer.Activities.PlaylistActivity;
import in.lanrerio.s9musicplayer.R;

public class PlaylistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final PlaylistTileAdapter owner;
    protected LayoutInflater inflater;
    protected TextView nameView,songCountView;
    ImageView gradientImage, playImage;
    private RelativeLayout clickArea;

    public PlaylistViewHolder(PlaylistTileAdapter owner, View itemView, Context context) {
        super(itemView);
        this.owner = owner;
        inflater = LayoutInflater.from(owner.context);

        nameView = (TextView) itemView.findViewById(R.id.play_name);
        gradientImage = (ImageView) itemView.findViewById(R.id.grad_play);
        playImage= (ImageView) itemView.findViewById(R.id.play_image);
        songCountView = (TextView) itemView.findViewById(R.id.n_o_s);



        clickArea= (RelativeLayout) itemView.findViewById(R.id.beredu);
        // The holder itself is the listener, so onClick has to use getPosition to learn which
        // playlist was tapped.
        clickArea.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {

        // getPosition is the index at click time; it both picks the playlist and decides the
        // branch below.
        owner.currentPlaylist = owner.playlists.get(getPosition());

        if(view.getId() == R.id.beredu) {
            // the first two entries open the gesture player, the rest the playlist screen
            if (getPosition() == 0) {
                Intent intent= new Intent(owner.context, PlayGestActivity.class);

                Bundle bundle = new Bundle();
                bundle.putString("name", owner.currentPlaylist.getName());
                // The id goes under "id", while GenreViewHolder sends its id under "long".
                bundle.putLong("id", owner.currentPlaylist.getId());
                bundle.putString("type","playlist");
                intent.putExtras(bundle);
                owner.context.startActivity(intent);
            }
            else if (getPosition() == 1) {
                Intent intent= new Intent(owner.context, PlayGestActivity.class);

                Bundle bundle = new Bundle();
                bundle.putString("name", owner.currentPlaylist.getName());
                bundle.putLong("id", owner.currentPlaylist.getId());
                bundle.putString("type","playlist");
                intent.putExtras(bundle);
                owner.context.startActivity(intent);
            }
            else {
                // PlaylistActivity gets no "type" extra, only the name and the id.
                Intent intent= new Intent(owner.context, PlaylistActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", owner.currentPlaylist.getName());
                bundle.putLong("id", owner.currentPlaylist.getId());
                intent.putExtras(bundle);
                owner.context.startActivity(intent);
            }

        }
    }


}
