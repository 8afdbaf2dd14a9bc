/*
 * Click handler for the overlay's close button: it removes the overlay window if it is still
 * shown, then stops the gesture service.
 */
package in.lanrerio.s9musicplayer.Servicies;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

class CloseClickListener implements View.OnClickListener {

    final GestureService service;

    CloseClickListener(GestureService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        if (service.contentView != null) {
            ((WindowManager) service.getSystemService(Context.WINDOW_SERVICE)).removeView(service.overlayRoot);
            // Clearing the field tells onDestroy that the window is already gone.
            service.contentView = null;
        }
        service.stopService(new Intent(service, GestureService.class));
    }
}
