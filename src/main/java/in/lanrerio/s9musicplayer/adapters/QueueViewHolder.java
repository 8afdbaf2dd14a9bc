/*
 * Holds the views of one playing-queue row and wires its clicks. The delete image goes to
 * QueueDeleteClickListener and the row body to SongPlayClickListener. PlayingQueueAdapter fills
 * songName and toggles visualizer on each bind.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.lanrerio.s9musicplayer.Library.Music_Visualizer;
import in.lanrerio.s9musicplayer.R;

public class QueueViewHolder extends RecyclerView.ViewHolder  {
    protected TextView  songName;
    Music_Visualizer visualizer;
    protected LayoutInflater inflater;
    private RelativeLayout mainLayout, contentLayout, subContentLayout;
    public RelativeLayout foreground;
    private ImageButton reorderButton;
    private ImageView deleteButton;
    final PlayingQueueAdapter adapter;

    public QueueViewHolder(final PlayingQueueAdapter adapter, final View view, final Context context) {
        super(view);
        this.adapter=adapter;
        // The inflater comes from the adapter's context; the context argument is not used here.
        inflater = LayoutInflater.from(adapter.context);
        songName = (TextView) view.findViewById(R.id.songname);
        mainLayout = (RelativeLayout) view.findViewById(R.id.mainin);
        reorderButton = (ImageButton) view.findViewById(R.id.reorder);
        contentLayout = (RelativeLayout) view.findViewById(R.id.main_content);
        subContentLayout = (RelativeLayout) view.findViewById(R.id.sub_content);
        visualizer=(Music_Visualizer) view.findViewById(R.id.visualiser);
        foreground=(RelativeLayout)view.findViewById(R.id.viewForeground);
        deleteButton=(ImageView)view.findViewById(R.id.delete);
        // Passes a resource id, not a resolved color; PlayingQueueAdapter sets the resolved color
        // on every bind.
        visualizer.setColor(R.color.colorPrimary);
        deleteButton.setOnClickListener(new QueueDeleteClickListener(this,adapter));
        mainLayout.setOnClickListener(new SongPlayClickListener(this,adapter));
    }


}
