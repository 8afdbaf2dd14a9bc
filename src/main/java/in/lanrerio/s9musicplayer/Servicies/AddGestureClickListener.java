/*
 * Click handler that closes the gesture overlay, stops the gesture service and then opens the
 * screen for adding a new gesture.
 */
package in.lanrerio.s9musicplayer.Servicies;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import in.lanrerio.s9musicplayer.Activities.GestureAddActivity;

class AddGestureClickListener implements View.OnClickListener {

    final GestureService service;

    AddGestureClickListener(GestureService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        // A null contentView marks the window as already removed, so the removal runs once and
        // onDestroy will not repeat it.
        if (service.contentView != null) {
            ((WindowManager) service.getSystemService(Context.WINDOW_SERVICE)).removeView(service.overlayRoot);
            service.contentView = null;
        }
        service.stopService(new Intent(service, GestureService.class));

        Intent intent = new Intent(service, GestureAddActivity.class);
        // The flag is needed because a service, not an activity, starts the new activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
    }
}
