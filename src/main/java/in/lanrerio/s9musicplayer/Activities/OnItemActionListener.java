/*
 * Callbacks for a tap and a long press on a list row, with its position.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.view.View;

public interface OnItemActionListener {
    void onItemClick(View v, int position);

    void onItemLongClick(View v, int position);
}
