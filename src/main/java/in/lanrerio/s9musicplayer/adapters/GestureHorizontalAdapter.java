/*
 * Supplies a horizontal list of saved gestures. Each row shows the item's name and a picture of
 * its gesture, rebuilt from JSON with Gson and drawn into an 80 by 80 bitmap. Unlike the other
 * adapters here, it inflates the row against the parent with attachToRoot false, so the row's XML
 * layout params are kept.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.content.Context;
import android.gesture.Gesture;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

import in.lanrerio.s9musicplayer.Helper.AlbumItem;
import in.lanrerio.s9musicplayer.R;

import java.util.List;

public class GestureHorizontalAdapter extends RecyclerView.Adapter {

    Context context;
    private List<AlbumItem> items;
    private int selectedPosition = 0, boundPosition, lastPosition = 0;
    private boolean enabled = true;
    private AlbumItem currentItem;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHorizontalViewHolder((GestureHorizontalViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        return createHorizontalViewHolder(viewGroup, viewType);
    }

    public GestureHorizontalAdapter(Context context, List<AlbumItem> items) {
        this.items = items;
        this.context = context;
    }

    public GestureHorizontalViewHolder createHorizontalViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.gesture_hori_list,viewGroup,false);
        GestureHorizontalViewHolder holder = new GestureHorizontalViewHolder(this, view, context);
        return holder;
    }

    public void bindHorizontalViewHolder(final GestureHorizontalViewHolder holder, int position) {
        Log.d("new",position+"");
        // Clears any picture left from the row this recycled holder showed before, so the old
        // gesture is not seen while the new one is drawn.
        holder.gestureImage.setImageDrawable(null);
        boundPosition = position;
        currentItem = items.get(position);
        holder.nameView.setText(currentItem.getName());

        // gesture is stored as JSON, render it as a bitmap
        Gson gson=new Gson();

        // Gson fills a Gesture from the stored JSON field by field, so the JSON must match the
        // fields of android.gesture.Gesture.
        Gesture g=gson.fromJson(currentItem.getGestureJson(),Gesture.class);
        // The arguments are width, height, inset and color: an 80 by 80 image with the
        // gesture_inset dimension (pixels, cut to int) as margin, stroked in colorPrimary.
        Bitmap bitmap=g.toBitmap(80,80,(int)context.getResources().getDimension(R.dimen.gesture_inset),context.getResources().getColor(R.color.colorPrimary));
        Log.d("new",bitmap+"");
        holder.gestureImage.setImageBitmap(bitmap);

        lastPosition = position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving 0 rows.
        return (items != null) ? items.size() : 0;
    }
}
