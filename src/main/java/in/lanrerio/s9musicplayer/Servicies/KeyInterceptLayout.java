/*
 * Root layout of the gesture overlay. It turns a press of the back key into closing the overlay,
 * and passes every other key event through normal dispatch.
 */
package in.lanrerio.s9musicplayer.Servicies;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

class KeyInterceptLayout extends RelativeLayout {

    final GestureService service;

    KeyInterceptLayout(GestureService service, Context context) {
        super(context);

        this.service = service;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean consumed;

        // Only the key-down half acts. The matching key-up goes to normal dispatch after the
        // window has already been removed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back closes the overlay and stops the gesture service
            if (service.contentView != null) {
                ((WindowManager) service.getSystemService(Context.WINDOW_SERVICE)).removeView(service.overlayRoot);
                service.contentView = null;
            }
            service.stopService(new Intent(service, GestureService.class));
            try {
                // Dims the bubble to the gestures-off alpha used by BubbleTouchListener. Any
                // exception here is ignored so the press is still consumed.
                SongService.floatingIcon.setAlpha(150);
            } catch (Exception ex) {

            }
            consumed = true;
        } else {
            consumed = super.dispatchKeyEvent(event);
        }

        return consumed;
    }
}
