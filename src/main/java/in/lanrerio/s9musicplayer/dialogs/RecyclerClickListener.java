/*
 * Callback pair for taps and long presses on a RecyclerView row, each given the row view and its
 * adapter position.
 */
package in.lanrerio.s9musicplayer.dialogs;

import android.view.View;

public interface RecyclerClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
