package in.lanrerio.s9musicplayer.Fragments;

import android.view.View;

/**
 * Callbacks for taps on RecyclerView rows. position is the adapter position under the touch when
 * the gesture is recognised.
 */
public interface ItemClickListener {
	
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
