/*
 * Toggles a stored layout side between "left" and "right" in the "SWAP" preferences. It then
 * restarts the host activity with that activity's own intent, so it rebuilds using the new side.
 * Finally it releases the now-playing visualizer.
 */
package in.lanrerio.s9musicplayer.dialogs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import in.lanrerio.s9musicplayer.Fragments.NowPlayingFragment;

class SwapClickListener implements View.OnClickListener
{
    final SwapDialog dialog;

    SwapClickListener(SwapDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Toggles the stored side and restarts the activity without animation
        if (dialog.activity.getSharedPreferences("SWAP", dialog.activity.MODE_PRIVATE).getString("side", "left").equals("left")) {
            SharedPreferences.Editor editor = dialog.activity.getSharedPreferences("SWAP", dialog.activity.MODE_PRIVATE).edit();
            editor.putString("side", "right");
            // commit writes synchronously, so the value is saved before the activity restarts and
            // reads it again.
            editor.commit();
            dialog.activity.finish();
            // Zero animation resources after finish and after startActivity make the restart
            // appear as one instant redraw.
            dialog.activity.overridePendingTransition(0, 0);
            // Reuses the current intent so the restarted activity receives the same extras plus
            // the added "swap" extra.
            Intent intent = dialog.activity.getIntent();
            intent.putExtra("swap", true);
            dialog.activity.startActivity(intent);
            dialog.activity.overridePendingTransition(0, 0);
        } else {
            SharedPreferences.Editor editor = dialog.activity.getSharedPreferences("SWAP", dialog.activity.MODE_PRIVATE).edit();
            editor.putString("side", "left");
            editor.commit();
            dialog.activity.finish();
            dialog.activity.overridePendingTransition(0, 0);
            Intent intent = dialog.activity.getIntent();
            intent.putExtra("swap", "swap");
            dialog.activity.startActivity(intent);
            dialog.activity.overridePendingTransition(0, 0);
        }

        // Any exception from releasing the visualizer is ignored, so the restart already started
        // is not disturbed.
        try {

            NowPlayingFragment.releaseVisualizer();
        } catch (Exception e) {
        }

    }
}
