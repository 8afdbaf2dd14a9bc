/*
 * Opens PlaylistActivity on a playlist named Evening whose only member is the song Signal, then
 * works the first row's popup menu. Share must hand out an ACTION_SEND for the song's file. Set as
 * ringtone must first open the write-settings screen, then store the song as the default ringtone
 * once that access is allowed. Edit opens EditAct, whose saved tags and picked album art are read
 * back through MusicUtils. choose is the shared path: it clicks the row's menu button, fires the
 * item on the latest popup, runs the looper, and returns the intent that was started.
 */
package in.lanrerio.s9musicplayer.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import in.lanrerio.s9musicplayer.Activities.EditAct;
import in.lanrerio.s9musicplayer.Activities.PlaylistActivity;
import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.media.MediaStoreStandIn;

/**
 * The menu of a playlist row: share, set as ringtone, and the tag editor it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SongMenuTest {

    private Application app;
    private PlaylistActivity screen;
    private Song signal;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MediaStoreStandIn.register();
        PlayerState.playlistSongs = new ArrayList<>();
        // Signal is found by toString; if no song matches, signal stays null and building the
        // member row below fails.
        for (Song song : MusicUtils.getSongs(app)) {
            if (song.toString().equals("Signal")) signal = song;
        }
        ContentValues playlist = new ContentValues();
        playlist.put(MediaStore.Audio.Playlists.NAME, "Evening");
        // Inserting the playlist returns its content URI, whose last segment parseId reads as the
        // id.
        long id = ContentUris.parseId(app.getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, playlist));
        ContentValues member = new ContentValues();
        member.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, signal.getId());
        // With play order 1 and no other member, Signal is the playlist's only row.
        member.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, 1);
        app.getContentResolver().insert(MediaStore.Audio.Playlists.Members.getContentUri("external", id), member);
        Intent open = new Intent(app, PlaylistActivity.class).putExtra("id", id).putExtra("name", "Evening");
        screen = Robolectric.buildActivity(PlaylistActivity.class, open).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an item of the first row's menu and returns the screen it starts. */
    private Intent choose(int item) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.playlist_songs);
        // findViewByPosition gives null until row 0 is laid out, so this depends on the idle at
        // the end of setUp.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The item listener is called directly with the menu's own item, instead of through a tap
        // on the popup.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        idle();
        // getNextStartedActivity removes and returns the oldest started intent not yet read, or
        // null when none was started.
        return shadowOf(screen).getNextStartedActivity();
    }

    private EditAct editor() {
        return Robolectric.buildActivity(EditAct.class, choose(R.id.edit)).setup().get();
    }

    private void writeSettings(int mode) {
        // Sets whether this app's uid and package may write system settings, through the app-op
        // OP_WRITE_SETTINGS.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void shareSendsTheSongsFile() {
        // The started intent wraps the real ACTION_SEND in its EXTRA_INTENT.
        Intent send = choose(R.id.share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(new File(signal.getPath()), new File(stream.getPath()));
    }

    @Test
    public void setAsRingtoneAsksForSettingsAccessThenSetsTheSong() {
        writeSettings(AppOpsManager.MODE_ERRORED);
        Intent settings = choose(R.id.set_ring);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));

        writeSettings(AppOpsManager.MODE_ALLOWED);
        choose(R.id.set_ring);
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE);
        // The ringtone URI points at a media row whose DATA column must be Signal's path.
        Cursor row = app.getContentResolver().query(ringtone, new String[]{MediaStore.Audio.Media.DATA}, null, null, null);
        assertTrue(row.moveToFirst());
        assertEquals(signal.getPath(), row.getString(0));
    }

    @Test
    public void editedTagsAreSavedToTheLibraryAfterAskingBeforeLeaving() {
        EditAct editor = editor();
        EditText title = (EditText) editor.findViewById(R.id.ed_name);
        assertEquals("Signal", title.getText().toString());
        assertEquals("Ana Reyes", ((EditText) editor.findViewById(R.id.ed_artist)).getText().toString());
        title.setText("Signal Fire");
        ((EditText) editor.findViewById(R.id.ed_album)).setText("Night Buses");

        // Leaving with changed fields shows a question dialog, and its negative button must keep
        // the editor open.
        editor.onBackPressed();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(editor.isFinishing());

        // The action_search menu item saves the tags and finishes the editor; the untouched artist
        // keeps its value.
        shadowOf(editor).clickMenuItem(R.id.action_search);
        Song saved = MusicUtils.getSongFromPath(signal.getPath(), app);
        assertEquals("Signal Fire", saved.getTitle());
        assertEquals("Night Buses", saved.getAlbum());
        assertEquals("Ana Reyes", saved.getArtist());
        assertTrue(editor.isFinishing());
    }

    /** What the system picture picker's provider answers for a picked picture. */
    private static class PickedPicture extends BaseCursor {
        final String path;

        PickedPicture(String path) {
            this.path = path;
        }

        @Override
        public boolean moveToFirst() {
            return true;
        }

        @Override
        public int getColumnIndex(String column) {
            // Only the DATA column exists, at index 0; any other name gives -1.
            return MediaStore.Images.Media.DATA.equals(column) ? 0 : -1;
        }

        @Override
        public String getString(int column) {
            // Any column index gives the picture's path.
            return path;
        }

        @Override
        public void close() {
        }
    }

    @Test
    public void aPickedPictureBecomesTheAlbumArtAndACancelledOneKeepsIt() throws Exception {
        EditAct editor = editor();
        assertNull(MusicUtils.getAlbumArt(app, signal.getAlbumId()));
        editor.findViewById(R.id.change_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // The picker is started for a result with request code 234; the results below are sent
        // back under that same intent.
        assertEquals(234, pick.requestCode);

        File picture = new File(app.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 40 by 40 PNG is written, so the picked path points at a file that can be
            // decoded.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri picked = Uri.parse("content://gallery/picked/7");
        // Queries for this URI now get the cursor that answers with the PNG's path.
        shadowOf(app.getContentResolver()).setCursor(picked, new PickedPicture(picture.getPath()));
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(editor).clickMenuItem(R.id.action_search);

        assertNotNull(MusicUtils.getAlbumArt(app, signal.getAlbumId()));

        // A pick given up changes no art.
        editor = editor();
        editor.findViewById(R.id.change_album).performClick();
        // A cancelled pick with no data, followed by a save, must leave the art in place.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        shadowOf(editor).clickMenuItem(R.id.action_search);
        assertNotNull(MusicUtils.getAlbumArt(app, signal.getAlbumId()));

        // Nor does one whose path can't be read.
        editor = editor();
        // No cursor is registered for this URI and the change button is not clicked first; the
        // result alone must not replace the art.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/unreadable/8")));
        shadowOf(editor).clickMenuItem(R.id.action_search);
        assertNotNull(MusicUtils.getAlbumArt(app, signal.getAlbumId()));
    }
}
