/*
 * Finds the row's three text views once at construction so binding only sets their text, and sends
 * the row's clicks to the adapter that made the holder.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import in.lanrerio.s9musicplayer.R;

/**
 * Holds the views of one SongRowAdapter row; a tap on the row plays from its current position.
 */
class SongRowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final TextView title, artist, duration;
    final SongRowAdapter adapter;

    SongRowHolder(SongRowAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        title = (TextView) view.findViewById(R.id.song_name);
        artist = (TextView) view.findViewById(R.id.artist);
        duration = (TextView) view.findViewById(R.id.time);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // While a row is being removed, or before a data change is laid out, the position is
        // NO_POSITION; the tap is then ignored instead of playing -1.
        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
            adapter.play(getAdapterPosition());
        }
    }
}
