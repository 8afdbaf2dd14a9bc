/*
 * Caches the song title view of one SongListAdapter row, so binding only sets its text.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import in.lanrerio.s9musicplayer.R;

public class SongListViewHolder extends RecyclerView.ViewHolder {

    protected LayoutInflater inflater;
    protected TextView titleText;

    /**
     * Back-reference whose context is used to create the inflater.
     */
    final SongListAdapter adapter;

    public SongListViewHolder(SongListAdapter adapter, View itemView, Context context) {
        super(itemView);
        this.adapter = adapter;
        inflater = LayoutInflater.from(adapter.context);
        this.titleText = (TextView) itemView.findViewById(R.id.songname);
    }

}
