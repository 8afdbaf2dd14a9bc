/*
 * Holds the name text and gesture image of one horizontal gesture row. They are looked up once, so
 * GestureHorizontalAdapter can set them on every bind.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import in.lanrerio.s9musicplayer.R;

public class GestureHorizontalViewHolder extends RecyclerView.ViewHolder {

    final GestureHorizontalAdapter owner;
    /**
     * Package-private so the adapter can set the bitmap on it directly.
     */
    ImageView gestureImage;
    protected LayoutInflater inflater;
    protected TextView nameView;

    public GestureHorizontalViewHolder(GestureHorizontalAdapter owner, View itemView, Context context) {
        super(itemView);
        this.owner = owner;
        inflater = LayoutInflater.from(owner.context);

        nameView = (TextView) itemView.findViewById(R.id.name);
        gestureImage= (ImageView) itemView.findViewById(R.id.gesim);

    }


}
