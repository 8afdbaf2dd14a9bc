/*
 * Dialog with one button that, through SwapClickListener, flips the stored layout side and
 * restarts the activity passed to the constructor.
 */
package in.lanrerio.s9musicplayer.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import in.lanrerio.s9musicplayer.R;

public class SwapDialog extends Dialog{
    private Button saveButton;
    Activity activity;

    public SwapDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_swap);
        saveButton = (Button)findViewById(R.id.save);
        saveButton.setOnClickListener(new SwapClickListener(this));
    }
}
