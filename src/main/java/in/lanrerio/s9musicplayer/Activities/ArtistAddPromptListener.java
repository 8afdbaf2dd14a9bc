/*
 * Asks with an alert dialog whether to add the artist's songs. "No" goes to
 * NoOpDialogClickListener, and "Yes" goes to ArtistAddConfirmListener, which broadcasts the
 * screen's songs as JSON.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.support.v7.app.AlertDialog;
import android.view.View;

import in.lanrerio.s9musicplayer.R;

/**
 * Click listener that asks whether to add the artist's songs.
 */

final class ArtistAddPromptListener implements View.OnClickListener {

    final ArtistActivity activity;

    ArtistAddPromptListener (final ArtistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick (final View v) {
        // Both button listeners receive this listener so they can reach the activity.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setIcon(R.drawable.alert)
                .setTitle(activity.getString(R.string.alert))
                .setMessage(activity.getString(R.string.do_you_want_to_add_to_playQalb))
                .setNegativeButton(activity.getString(R.string.no), new NoOpDialogClickListener(this))
                .setPositiveButton(activity.getString(R.string.yes), new ArtistAddConfirmListener(this))
                .create();

        // The show listener is attached before show() so it is in place when the dialog first
        // appears.
        dialog.setOnShowListener(new DialogColorListener(this, dialog));

        dialog.show();
    }
}
