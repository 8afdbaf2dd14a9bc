/*
 * Callback pair for taps and long presses on a playlist row, each given the row's position.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.view.View;

public interface PlaylistItemListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
