/*
 * Receives taps and long presses on a list row, with the row's view and its position in the list.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.view.View;

public interface RecyclerTouchListener{
    public void onItemClick(View v, int position);
    public void onItemLongClick(View v, int position);
}
