/*
 * A click listener whose onClick does nothing; it holds the main activity it was built with.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.view.View;

class EmptyClickListener implements View.OnClickListener{
    final MainActivity activity;

    EmptyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
