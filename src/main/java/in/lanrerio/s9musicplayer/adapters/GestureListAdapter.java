/*
 * Lists saved gestures, each row with a delete button. Each bind shows "title : name" and draws
 * the gesture, decoded from JSON with Gson, as an 80 by 80 bitmap. items is package-private
 * because ConfirmDeleteListener, reached through the row's GestureViewHolder, removes entries from
 * it and notifies the adapter after deleting them from GestureDatabase.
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

public class GestureListAdapter extends RecyclerView.Adapter {

    Context context;
    List<AlbumItem> items;
    private int selectedPosition = 0, boundPosition, lastPosition = 0;
    private boolean enabled = true;
    private AlbumItem currentItem;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindGestureViewHolder((GestureViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        return createGestureViewHolder(viewGroup, viewType);
    }

    public GestureListAdapter(Context context, List<AlbumItem> items) {
        this.items = items;
        this.context = context;
    }

    public GestureViewHolder createGestureViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recycler_list_gesture,null);
        GestureViewHolder holder = new GestureViewHolder(this, view, context);
        return holder;
    }

    public void bindGestureViewHolder(final GestureViewHolder holder, int position) {
        boundPosition = position;
        currentItem = items.get(position);
        // For the title "Play" and the name "Circle", the label reads "Play : Circle".
        holder.nameView.setText(currentItem.getTitle() + " : " + currentItem.getName());
        lastPosition = position;
        // gesture is stored as JSON, render it as a bitmap
        Gson gson=new Gson();

        Gesture g=gson.fromJson(currentItem.getGestureJson(),Gesture.class);
        // Same rendering as the horizontal list: 80 by 80 pixels, with the gesture_inset dimension
        // as margin, drawn in colorPrimary.
        Bitmap bitmap=g.toBitmap(80,80,(int)context.getResources().getDimension(R.dimen.gesture_inset),context.getResources().getColor(R.color.colorPrimary));
        Log.d("new",bitmap+"");
        holder.gestureImage.setImageBitmap(bitmap);

    }

    /**
     * Empties the list held by reference, so the caller's list is cleared too, then redraws.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }
}
