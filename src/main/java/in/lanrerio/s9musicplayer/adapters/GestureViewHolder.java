/*
 * Holds the name, gesture icon and delete button of one gesture row. The constructor gives the
 * delete button a GestureDeleteListener bound to this holder; the confirmation handlers later use
 * it to read the row position and reach the adapter's list and context.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import in.lanrerio.s9musicplayer.Library.CircularImageView;
import in.lanrerio.s9musicplayer.R;

public class GestureViewHolder extends RecyclerView.ViewHolder {

    final GestureListAdapter owner;
    protected LayoutInflater inflater;
    CircularImageView gestureImage;
    protected TextView nameView;
    private ImageButton deleteButton;

    public GestureViewHolder(GestureListAdapter owner, View itemView, Context context) {
        super(itemView);
        this.owner = owner;
        inflater = LayoutInflater.from(owner.context);

        nameView = (TextView) itemView.findViewById(R.id.gesture_name);
        gestureImage = (CircularImageView) itemView.findViewById(R.id.gesture_icon);
        deleteButton = (ImageButton) itemView.findViewById(R.id.delete);
        // Each holder gets one listener. Holders are reused, so the row it deletes is found from
        // getPosition at click time, not fixed here.
        deleteButton.setOnClickListener(new GestureDeleteListener(this,owner));
    }

}
