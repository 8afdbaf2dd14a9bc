/*
 * Click and long-click callbacks for gesture list items, given the item view and its position.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.view.View;

public interface GestureItemListener extends OnItemActionListener {
    void onItemClick(View childView, int position);

    void onItemLongClick(View view, int position);
}
