package in.lanrerio.s9musicplayer.Fragments;

import android.view.View;

/**
 * Same contract as ItemClickListener, kept as a separate type for folder rows.
 */
public interface FolderItemListener {

    /**
     * Called when a {@code RecyclerView} item is clicked
     *
     * @param view The current item
     * @param position The position of the item in the adapter
     */
    void onItemClick(View view, int position);

    /**
     * Called when a {@code RecyclerView} item is long-clicked
     *
     * @param view The current item
     * @param position The position of the item in the adapter
     */
    void onItemLongClick(View view, int position);
}
