/*
 * Callback for a click on a view at a given list position.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.view.View;

public interface ItemClickCallback {
   void onItemClick(View v, int position);
}
