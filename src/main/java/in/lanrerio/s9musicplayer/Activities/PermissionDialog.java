/*
 * Shows a custom, untitled dialog with a single button before the system permission request.
 * PermissionDialogClickListener makes the request through the SplashActivity stored here and then
 * dismisses the dialog.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import in.lanrerio.s9musicplayer.R;

/**
 * Dialog shown to the user before the system permission request.
 */

public class PermissionDialog extends Dialog {

    /**
     * Looked up in onCreate after the content view has been set.
     */
    private Button saveButton;

    /**
     * PermissionDialogClickListener reads permissions and permissionRequestCode from this
     * activity.
     */
    final SplashActivity activity;
    private Activity owner;

    public PermissionDialog(final SplashActivity activity, final Activity owner) {
        // The dialog is built on the owner's context.
        super(owner);

        this.activity = activity;
        this.owner = owner;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_permission);

        saveButton = (Button) findViewById(R.id.save);
        // The listener receives this dialog so it can both reach the activity and dismiss the
        // dialog.
        saveButton.setOnClickListener(new PermissionDialogClickListener(this));
    }
}
