/*
 * Saves the dialog's preset when the entered name is not empty. It stores the name, builds and
 * saves a preset from the band levels, id and name, and updates the "equilizer" preferences. It
 * then refreshes the activity's presets and closes the dialog.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import in.lanrerio.s9musicplayer.R;

class SavePresetListener implements View.OnClickListener {
    final CustomPresetDialog dialog;

    SavePresetListener(CustomPresetDialog customPresetDialog) {
       dialog = customPresetDialog;
    }

    @Override
    public void onClick(View view) {

        if (!dialog.nameInput.getText().toString().equals(null) && !dialog.nameInput.getText().toString().equals("")) {

            dialog.presetStore.saveName(dialog.nameInput.getText().toString());
            // The first argument is the name with every run of whitespace removed, so "My Rock"
            // becomes "MyRock". The name as typed is passed again later in the call.
            in.lanrerio.s9musicplayer.Helper.EqualizerPreset preset = new in.lanrerio.s9musicplayer.Helper.EqualizerPreset(dialog.nameInput.getText().toString().replaceAll("\\s+", ""),
                    dialog.band1Level, dialog.band2Level, dialog.band3Level, dialog.band4Level, dialog.band5Level, dialog.band6Level,
                     dialog.nameInput.getText().toString(), dialog.presetId);
            dialog.presetDatabase.savePreset(preset);

            Toast.makeText(dialog.context, "Preset " +dialog.nameInput.getText().toString() + " successfully created", Toast.LENGTH_LONG).show();

            SharedPreferences s = dialog.context.getSharedPreferences("equilizer", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = s.edit();
            // "position" is the stored name count plus one, read after saveName has run, and
            // "status" is set true.
            editor.putInt("position", dialog.presetStore.getNameCount() + 1);
            editor.putBoolean("status", true);
            editor.commit();

            ((EqualizerActivity) dialog.context).refreshPresets();
            // The dialog closes only after the save, preferences and refresh have all run.
            dialog.dismiss();

        } else {

            // An empty name saves nothing and leaves the dialog open for another try.
            Toast.makeText(dialog.context, R.string.please_enter_valid_name, Toast.LENGTH_LONG).show();
        }
    }
}
