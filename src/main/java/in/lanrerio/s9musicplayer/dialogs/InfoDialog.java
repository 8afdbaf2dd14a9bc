/*
 * onCreate builds the timer screen. It drops the title bar, inflates the layout and adds hour
 * (0–23), minute (0–59) and second (0–59) pickers to the pickers container. It then hooks up the
 * two listeners and draws the starting time. Each update method copies one picker's value into its
 * picked field and redraws the label from all three fields, so the label shows the last value read
 * from each picker rather than the pickers' live state.
 */
package in.lanrerio.s9musicplayer.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import in.lanrerio.s9musicplayer.R;

/**
 * The sleep timer: hour, minute and second pickers and a start button (SleepTimerStartListener)
 * that stops playback after the picked time. A tap on the picked time refreshes it from the
 * pickers (SleepTimerDialogClickListener).
 */
public class InfoDialog extends Dialog {

    Context context;
    TimePicker hours, minutes, seconds;
    long sleepMillis = 0;
    private TextView timeView;
    private int pickedHours, pickedMinutes, pickedSeconds;

    public InfoDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because the window rejects feature
        // requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sleep_timer);
        LinearLayout pickers = (LinearLayout) findViewById(R.id.pickers);
        hours = new TimePicker(context, 23);
        minutes = new TimePicker(context, 59);
        seconds = new TimePicker(context, 59);
        pickers.addView(hours);
        pickers.addView(minutes);
        pickers.addView(seconds);
        timeView = (TextView) findViewById(R.id.sleep_time);
        timeView.setOnClickListener(new SleepTimerDialogClickListener(this));
        findViewById(R.id.start).setOnClickListener(new SleepTimerStartListener(this));
        showTime();
    }

    /**
     * Needs onCreate to have run first; before that, hours and timeView are null.
     */
    void updateHours() {
        pickedHours = hours.getCurrentPosition();
        showTime();
    }

    void updateMinutes() {
        pickedMinutes = minutes.getCurrentPosition();
        showTime();
    }

    void updateSeconds() {
        pickedSeconds = seconds.getCurrentPosition();
        showTime();
    }

    private void showTime() {
        // Fields are two digits and zero-padded, so 1 h 5 min 9 s reads 01:05:09 and a fresh
        // dialog reads 00:00:00.
        timeView.setText(String.format("%02d:%02d:%02d", pickedHours, pickedMinutes, pickedSeconds));
    }

    /** A picker of 0 to max whose current position is its value. */
    static class TimePicker extends NumberPicker {

        TimePicker(Context context, int max) {
            super(context);
            setMinValue(0);
            setMaxValue(max);
        }

        int getCurrentPosition() {
            return getValue();
        }
    }
}
