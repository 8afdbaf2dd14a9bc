/*
 * Collects a preset name for six band levels and a preset id captured by the caller. Its view and
 * storage are built in onCreate. The save button goes to SavePresetListener, which reads the name
 * field and the two databases opened there.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import in.lanrerio.s9musicplayer.R;

/**
 * Asks for a name and saves the six band levels and preset id given at construction as a preset.
 */
public class CustomPresetDialog extends Dialog {
    Activity context;
    in.lanrerio.s9musicplayer.c.NameDatabase presetStore;
    in.lanrerio.s9musicplayer.c.EqualizerDatabase presetDatabase;
    EditText nameInput;
    int band1Level;
    int band2Level;
    int band3Level;
    int band4Level;
    int band5Level;
    int band6Level;
    int presetId;
    private Button saveButton;
    final EqualizerActivity activity;

    /**
     * The band levels and preset id are copied as given, with no range check. The context is also
     * the dialog's owner, and SavePresetListener casts it to EqualizerActivity, so it has to be
     * one.
     */
    public CustomPresetDialog(EqualizerActivity equalizerActivity, Activity context, int band1Level, int band2Level, int band3Level, int band4Level, int band5Level, int band6Level, int presetId) {
        super(context);
        activity = equalizerActivity;
        this.context = context;
        this.band1Level = band1Level;
        this.band2Level = band2Level;
        this.band3Level = band3Level;
        this.band4Level = band4Level;
        this.band5Level = band5Level;
        this.band6Level = band6Level;
        this.presetId = presetId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.custom_preset);

        // Both stores are opened here rather than in the constructor, so they exist only once the
        // dialog is created, which the save listener relies on.
        presetStore = new in.lanrerio.s9musicplayer.c.NameDatabase(context);
        presetDatabase = new in.lanrerio.s9musicplayer.c.EqualizerDatabase(context);

        nameInput = (EditText)findViewById(R.id.edit);
        saveButton = (Button) findViewById(R.id.save);


        // The listener is attached last, so its clicks find nameInput and both databases already
        // set.
        saveButton.setOnClickListener(new SavePresetListener(this));
    }
}
