/*
 * Dialog with a name field and a save button for creating a MediaStore playlist. onCreate wires
 * the button to CreatePlaylistClickListener, which calls the static createPlaylist and acts on the
 * id it returns.
 */
package in.lanrerio.s9musicplayer.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import in.lanrerio.s9musicplayer.R;

public class CreatePlaylistDialog extends Dialog {

    /**
     * Package-private so CreatePlaylistClickListener can read the typed name.
     */
    EditText nameInput;
    private Button saveButton;
    Activity activity;

    public CreatePlaylistDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_playlist_create);
        nameInput = (EditText)findViewById(R.id.edit);
        saveButton = (Button)findViewById(R.id.save);
        saveButton.setOnClickListener(new CreatePlaylistClickListener(this));
    }


    /**
     * Creates a playlist with the given name unless one already exists
     *
     * @return id of the new playlist, or -1 on failure
     */
    public static final long createPlaylist(final Context context, final String name) {
        // A null or empty name skips the lookup and goes straight to returning -1.
        if (name != null && name.length() > 0) {
            try{
            ContentResolver resolver = context.getContentResolver();
            final String[] projection = new String[] {
                    MediaStore.Audio.PlaylistsColumns.NAME
            };
            final String selection = MediaStore.Audio.PlaylistsColumns.NAME + " = ?";
            // Looks for existing playlists whose NAME exactly equals the given name; any match
            // means nothing is inserted.
            Cursor cursor = resolver.query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, projection, selection, new String[] { name }, null);
            if (cursor.getCount() <= 0) {
                cursor.close();
                final ContentValues values = new ContentValues(1);
                values.put(MediaStore.Audio.PlaylistsColumns.NAME, name);
                // The playlist is inserted only after the lookup cursor is closed and no match was
                // found.
                final Uri uri = resolver.insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                        values);
                // The new id is the last path segment of the returned URI; for example, a URI
                // ending in /42 gives 42.
                return Long.parseLong(uri.getLastPathSegment());
            } else if (cursor != null) {
                cursor.close();
            }} catch (Exception e){}
        }
        return -1;
    }

}
