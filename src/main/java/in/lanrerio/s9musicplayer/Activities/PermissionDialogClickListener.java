package in.lanrerio.s9musicplayer.Activities;

import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.View;

/**
 * Click listener for the save button.
 */

final class PermissionDialogClickListener implements View.OnClickListener {

    final PermissionDialog dialog;

    PermissionDialogClickListener(final PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {

        // Show system dialog on 6.0+ and gather permissions, then close this dialog
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // The system request runs only on API 23 and above, and the dialog is dismissed in
            // both cases.
            ActivityCompat.requestPermissions(dialog.activity, dialog.activity.permissions,
                    dialog.activity.permissionRequestCode);
        }

        dialog.dismiss();
    }
}
