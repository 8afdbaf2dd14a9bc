/*
 * Edits one song's title, album and artist tags and, optionally, its album art. onCreate fills the
 * fields and the art preview from intent extras. A gallery pick returns through onActivityResult,
 * which records the image path in newArtPath, sets artChanged and shows a preview. The save menu
 * action writes the tags to the MediaStore audio row for the "songId" extra. When artChanged is
 * set, it also replaces the album's art row through saveAlbumArt, then reloads the shared song,
 * album and artist lists and closes. Pressing back asks for confirmation before discarding.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Library.CircularImageView;
import in.lanrerio.s9musicplayer.R;

import java.io.File;

public class EditAct extends AppCompatActivity {
    private Toolbar toolbar;
    private CircularImageView albumArt;
    private Button changeAlbumButton;
    private EditText titleField;
    private EditText albumField;
    private EditText artistField;
    private static ContentValues[] pendingValues = null;
    /**
     * File path of the picked image; it is set only in onActivityResult, together with artChanged.
     */
    private String newArtPath;
    /**
     * Decides whether saving also replaces the album art; it stays false until an image path has
     * been read.
     */
    boolean artChanged = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for request code 234 are handled here; other codes reach only the super
        // call.
        if (requestCode == 234) {
            // A pick that is cancelled, or returns no data or URI, leaves newArtPath, artChanged
            // and the preview as they were.
            if (resultCode == RESULT_OK) {
                //the selected image
                if(data==null || data.getData()==null)
                    return;
                try {
                    // The DATA column of the picked image gives its file path. The image is only
                    // previewed here; it is written to MediaStore when the save action runs, once
                    // a path was read.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(data.getData(), filePathColumn, null, null, null);
                    // A failed query or an unreadable row throws inside the try, so the catch
                    // shows the retry toast and this pick does not set artChanged.
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    newArtPath = cursor.getString(columnIndex);
                    cursor.close();
                    artChanged = true;
                    Log.d("DATA",newArtPath);
                    // The preview is decoded straight from the file path just read.
                    Bitmap art=BitmapFactory.decodeFile(newArtPath);
                    albumArt.setImageBitmap(art);

                } catch (Exception e) {
                    Toast.makeText(this,"Failed to load the image, Please try again",Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    /**
     * Replaces the album-art mapping for the "album_id" extra. It deletes the existing row at
     * albumart/<id>, then inserts a row pairing that id with artPath. On success it notifies
     * observers of the albumart URI and sends the song file named by the "path" extra for a media
     * scan.
     */
    public void saveAlbumArt(String artPath) {
        ContentValues newValues = new ContentValues();
        ContentResolver res = getContentResolver();

        Uri uri = Uri.parse("content://media/external/audio/albumart");
        // Deleting first clears any existing art row for this album, for example albumart/42 for
        // album id 42, before the new row is added.
        res.delete(ContentUris.withAppendedId(uri,getIntent().getExtras().getLong("album_id")),null,null);

        newValues.put("album_id", getIntent().getExtras().getLong("album_id"));
        newValues.put("_data", artPath);
        Uri newUri=res.insert(uri, newValues);
        String p=getIntent().getExtras().getString("path");
        // A null insert result or a missing "path" extra ends with a failure toast, with no notify
        // and no scan.
        if(newUri==null || p==null)
        {
            Toast.makeText(this, "AlbumArt failed to update", Toast.LENGTH_SHORT).show();
        }
        else
        {
            File f=new File(p);
            getContentResolver().notifyChange(uri,null);
            // The broadcast asks the media scanner to scan the song file at the "path" extra.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(f)));
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        toolbar=(Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        assert toolbar != null;
        toolbar.setNavigationOnClickListener(new EditCloseListener(this));
        changeAlbumButton=(Button) findViewById(R.id.change_album);
        albumArt=(CircularImageView) findViewById(R.id.album_art);
        titleField=(EditText)findViewById(R.id.ed_name);
        albumField=(EditText)findViewById(R.id.ed_album);
        artistField=(EditText)findViewById(R.id.ed_artist);
        changeAlbumButton.setOnClickListener(new GalleryPickListener(this));
        // The starting art comes from MusicUtils for the "album_id" extra, and the name, album and
        // artist extras prefill the fields.
        Bitmap art=MusicUtils.getAlbumArt(this,getIntent().getExtras().getLong("album_id"));
        albumArt.setImageBitmap(art);
        titleField.setText(getIntent().getExtras().getString("name"));
        albumField.setText(getIntent().getExtras().getString("album"));
        artistField.setText(getIntent().getExtras().getString("artist"));

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_play_swipe, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        boolean handled = true;
        int id = item.getItemId();
        // The item with id action_search acts as the save action on this screen.
        if (id == R.id.action_search) {
            // Both branches write the same three tags; only this branch then calls saveAlbumArt.
            if(artChanged)
            {
                Uri localUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                ContentValues localContentValues = new ContentValues();
                localContentValues.put(MediaStore.Audio.Media.TITLE, titleField.getText().toString());
                localContentValues.put(MediaStore.Audio.Media.ALBUM, albumField.getText().toString());
                localContentValues.put(MediaStore.Audio.Media.ARTIST, artistField.getText().toString());
                // The selection matches the row by _ID, so songId 17 gives _id LIKE "17"; the
                // number of updated rows is not checked here.
                getApplicationContext().getContentResolver().update(localUri, localContentValues, "" + MediaStore.Audio.Media._ID + " LIKE \"" + getIntent().getExtras().getLong("songId") + "\"", null);
                saveAlbumArt(newArtPath);
            }
            else {
                Log.d("Changed","Working");
                Uri localUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                ContentValues localContentValues = new ContentValues();
                localContentValues.put(MediaStore.Audio.Media.TITLE, titleField.getText().toString());
                localContentValues.put(MediaStore.Audio.Media.ALBUM, albumField.getText().toString());
                localContentValues.put(MediaStore.Audio.Media.ARTIST, artistField.getText().toString());
                // The update call runs inside the log call, so the number of updated rows is
                // logged.
                Log.d("Changed","Working"+getApplicationContext().getContentResolver().update(localUri, localContentValues, "" + MediaStore.Audio.Media._ID + " LIKE \"" + getIntent().getExtras().getLong("songId") + "\"", null));
            }
            // The tabs query these lists only while they are empty: read anew, the new tags show
            // once the app is opened again.
            PlayerState.songs = MusicUtils.getSongs(this);
            PlayerState.albums = MusicUtils.getAlbums(this);
            PlayerState.artists = MusicUtils.getArtists(this);
            Toast.makeText(this,"Tags successfully updated,Please re-open the application to see the changes",Toast.LENGTH_LONG).show();
            // The editor closes right after saving, whether or not any row was updated.
            this.finish();
        } else {
            // Any other menu item falls through to the default handling.
            handled =  super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen by itself: the dialog's yes and no buttons go to
        // EditExitDialogListener and EditNoOpDialogListener.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Confirm!!!")
                .setMessage("Are you sure you want to discard any changes made?")
                .setNegativeButton(getString(R.string.no),new EditNoOpDialogListener(this))
                .setPositiveButton(getString(R.string.yes), new EditExitDialogListener(this)).create();
        // The show listener receives the dialog itself, so it can act on the dialog once it is
        // shown.
        dialog.setOnShowListener(new EditDialogShowListener(this, dialog));
        dialog.show();
    }

}
