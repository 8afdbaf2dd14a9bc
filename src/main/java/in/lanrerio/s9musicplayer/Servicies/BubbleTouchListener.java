/*
 * Lets the user drag the song service's floating bubble, treats a release near the press point as
 * a tap that toggles the gesture service, and on every release snaps the bubble to a side and
 * saves where it sits. ACTION_DOWN records where the bubble and the finger start, ACTION_MOVE
 * shifts the bubble by the finger's travel, and ACTION_UP decides between tap and drag. The
 * bubble's layout params and start coordinates live on the service, so each window update reuses
 * that one params object.
 */
package in.lanrerio.s9musicplayer.Servicies;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.R;

class BubbleTouchListener implements View.OnTouchListener {
    /**
     * Raw screen coordinates of the finger at ACTION_DOWN; they are the origin for both the drag
     * offset and the tap test.
     */
    private float startRawX;
    private float startRawY;

    final SongService service;

    BubbleTouchListener(SongService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean consumed = true;
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                service.iconStartX = service.iconLayoutParams.x;
                service.iconStartY = service.iconLayoutParams.y;
                startRawX = motionEvent.getRawX();
                startRawY = motionEvent.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Example: the bubble at y 200 is pressed at raw y 500, and the finger is now at
                // 560, so y becomes 260.
                service.iconLayoutParams.y = service.iconStartY + (int) (motionEvent.getRawY() - startRawY);
                service.iconLayoutParams.x = service.iconStartX + (int) (motionEvent.getRawX() - startRawX);
                service.windowManager.updateViewLayout(SongService.floatingIcon, service.iconLayoutParams);
                break;

            case MotionEvent.ACTION_UP:
                // A release within 5 px of the press counts as a tap
                boolean gesture = true;
                // Each difference must lie strictly between -5 and 5. Pressed at x 100 and
                // released at 104 is a tap; released at 105 it is not.
                if (startRawX - motionEvent.getRawX() < 5 && startRawX - motionEvent.getRawX() > -5 &&
                        startRawY - motionEvent.getRawY() < 5 && startRawY - motionEvent.getRawY() > -5) {
                    gesture = false;

                }
                if (!gesture) {

                    if (!service.isServiceRunning(GestureService.class)) {
                        service.startService(new Intent(service, GestureService.class));
                        // Full opacity marks gestures as on, and 150 marks them as off.
                        // KeyInterceptLayout uses the same off value.
                        SongService.floatingIcon.setAlpha(255);

                        Toast.makeText(service, R.string.gesture_on, Toast.LENGTH_LONG).show();
                    } else {
                        service.stopService(new Intent(service, GestureService.class));
                        SongService.floatingIcon.setAlpha(150);
                        Toast.makeText(service, R.string.gesture_off, Toast.LENGTH_LONG).show();
                    }
                }
                DisplayMetrics displaymetrics = service.getResources().getDisplayMetrics();
                int screenWidth = displaymetrics.widthPixels;
                int screenHeight = displaymetrics.heightPixels;
                // Example on a screen 1080 px wide: a release at raw x 600 snaps the bubble to x
                // 540, and a release at 400 snaps it to -540.
                if (motionEvent.getRawX() > screenWidth / 2) {

                    service.iconLayoutParams.x = screenWidth / 2;
                    service.windowManager.updateViewLayout(SongService.floatingIcon, service.iconLayoutParams);
                    SharedPreferences.Editor editor1 =
                            service.getSharedPreferences(PlayerState.bubblePrefs, Context.MODE_PRIVATE).edit();
                    editor1.putInt("Y", service.iconLayoutParams.y);
                    // For X only a side flag is saved, 0 for the right and 1 for the left, while Y
                    // keeps the exact height.
                    editor1.putInt("X", 0);
                    editor1.commit();
                } else {
                    service.iconLayoutParams.x = -(screenWidth / 2);
                    service.windowManager.updateViewLayout(SongService.floatingIcon, service.iconLayoutParams);
                    SharedPreferences.Editor editor2 =
                            service.getSharedPreferences(PlayerState.bubblePrefs, Context.MODE_PRIVATE).edit();
                    editor2.putInt("Y", service.iconLayoutParams.y);
                    editor2.putInt("X", 1);
                    editor2.commit();
                }
                break;
            default:
                // Any other action, such as a cancel, is reported as not handled.
                consumed = false;
        }
        return consumed;
    }

}
