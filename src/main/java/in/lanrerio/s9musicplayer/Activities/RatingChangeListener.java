/*
 * Handles a change on the rating dialog's bar. Either way it saves a true "status" flag in the
 * host's rating preferences, dismisses the dialog and shows a thank-you toast. A rating above 4
 * also opens the app's store page in a viewer.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.RatingBar;
import android.widget.Toast;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener{
    final RatingDialog dialog;

    RatingChangeListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The float comparison puts 4.0 and below in this branch; a rating of 4.5 or 5.0 takes the
        // store branch.
        if (rating <= 4) {
            SharedPreferences.Editor editor = dialog.host.getSharedPreferences(dialog.host.ratingPrefsName, Context.MODE_PRIVATE).edit();
            editor.putBoolean("status", true);
            // commit() writes synchronously, so the flag is stored before the dialog is dismissed.
            editor.commit();
            dialog.dismiss();
            Toast.makeText(dialog.host, "Thank you for the rating. We will improve our application", Toast.LENGTH_SHORT).show();
        } else {
            SharedPreferences.Editor editor = dialog.host.getSharedPreferences(dialog.host.ratingPrefsName, Context.MODE_PRIVATE).edit();
            editor.putBoolean("status", true);
            editor.commit();
            dialog.dismiss();
            Toast.makeText(dialog.host, "We are glad that you liked our application. Please do rate it in playstore", Toast.LENGTH_LONG).show();
            //Redirect to the playstore
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=in.lanrerio.s9musicplayer"));
            // The store page is opened through the host activity, after the dialog is already
            // dismissed.
            dialog.host.startActivity(i);
        }
    }
}
