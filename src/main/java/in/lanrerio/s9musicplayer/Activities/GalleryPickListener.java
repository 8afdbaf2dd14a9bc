/*
 * Click handler that opens an image picker over external MediaStore images for the EditAct. The
 * chosen image returns to the activity's onActivityResult under request code 234.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class GalleryPickListener implements View.OnClickListener {

    final EditAct activity;

    GalleryPickListener(EditAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent i = new Intent(
                    Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(i, 234);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app can handle ACTION_PICK for images. The user sees a
            // toast, and no result is delivered.
            Toast.makeText(activity, "Unable to open the gallery", Toast.LENGTH_LONG).show();
        }
    }
}
