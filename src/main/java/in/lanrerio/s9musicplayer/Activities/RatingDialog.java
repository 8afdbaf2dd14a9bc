/*
 * A titleless dialog showing a rating bar with not-now and dismiss buttons. Each control gets its
 * own listener, and each listener works through the host MainActivity.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;

import in.lanrerio.s9musicplayer.R;

public class RatingDialog extends Dialog {

    public Activity activity;
    private RatingBar ratingBar;
    private Button notNowButton, dismissButton;
    final MainActivity host;

    /**
     * host is used for preferences, starting activities and finishing, while the Activity a is the
     * dialog's context.
     */
    public RatingDialog(MainActivity host,Activity a) {
        super(a);
        this.host = host;
        this.activity = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the window rejects
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rating);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        notNowButton = (Button) findViewById(R.id.notnow);
        dismissButton = (Button) findViewById(R.id.dis);

        notNowButton.setOnClickListener(new RatingNotNowListener(this));
        dismissButton.setOnClickListener(new RatingDismissListener(this));
        // Logs the bar's starting rating before any listener is attached.
        Log.d("Rating", "" + ratingBar.getRating());
        // The change listener is attached last, once the buttons are wired.
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
    }

}
