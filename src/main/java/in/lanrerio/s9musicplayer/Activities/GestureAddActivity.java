/*
 * Lets the user draw a gesture and pick an album, artist, genre or playlist for it. A
 * GestureOverlayView feeds onGestureEnded, which keeps the last drawn gesture and clears any
 * shorter than 60. Gestures already stored in GestureDatabase are read back from JSON with Gson
 * into gestureLibrary at startup. loadCategory refills the list shown by SearchAdapter for a
 * chosen category. stepIndex tracks which of two steps the screen is on, and the back key steps
 * back before asking to quit.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.gesture.Gesture;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import in.lanrerio.s9musicplayer.Helper.AlbumItem;
import in.lanrerio.s9musicplayer.Helper.GestureEntry;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.adapters.SearchAdapter;
import in.lanrerio.s9musicplayer.c.GestureDatabase;

import java.util.ArrayList;
import java.util.List;

public class GestureAddActivity extends AppCompatActivity implements GestureOverlayView.OnGestureListener, GestureOverlayView.OnGesturePerformedListener {

    /**
     * Backing list passed to SearchAdapter; loadCategory appends to it after calling the adapter's
     * clearItems, then notifies the adapter.
     */
    private List<AlbumItem> gestureItems = new ArrayList<>();
    private RecyclerView gestureRecycler;
    private SearchAdapter gestureAdapter;
    /**
     * Name and id arrays are rebuilt by loadCategory, each indexed like the source list it copies.
     */
    String[] albumNames, artistNames, genreNames, playlistNames, playlistIds, genreIds, albumIds;
    Cursor cursor;
    /**
     * stepIndex is 0 on the first step and 1 on the second; onBackPressed moves from 1 back to 0.
     */
    int selectedCategory, stepIndex = 0;
    boolean gestureAccepted = true;
    RelativeLayout hideLayout;
    private RelativeLayout saveLayout;
    GestureLibrary gestureLibrary;
    private GestureOverlayView gestureOverlay;
    /**
     * Last drawn gesture, kept by onGestureEnded along with lastOverlay for the later steps.
     */
    Gesture currentGesture;
    String gestureName, gestureCategory, gestureKey;
    GestureOverlayView lastOverlay;
    TextView saveText;

    /**
     * Lists every playlist on external storage with its id and name, sorted by name. The caller
     * owns the returned cursor and must close it; ContentResolver.query may return null.
     */
    public static final Cursor queryPlaylists(Context context) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{MediaStore.Audio.Playlists._ID,
                MediaStore.Audio.Playlists.NAME};
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = MediaStore.Audio.Playlists.NAME;
        return resolver.query(uri, projection, selection, selectionArgs,
                sortOrder);
    }


    /**
     * Refills the list for one category: 0 for albums, 1 for artists, 2 for genres, and any other
     * value for playlists. The last AlbumItem argument carries the same category number.
     */
    public void loadCategory(int pos) {
        selectedCategory = pos;
        if (selectedCategory == 0) {
            gestureAdapter.clearItems();

            // Albums use the song title as the item name and the artist as its second field.
            ArrayList<Song> temp = PlayerState.albums;
            albumNames = new String[PlayerState.albums.size()];
            for (int i = 0; i < temp.size(); i++) {
                Song currSong = temp.get(i);
                albumNames[i] = currSong.getTitle();

                AlbumItem ai = new AlbumItem(currSong.getTitle(), null, currSong.getArtist(), 0);
                gestureItems.add(ai);

            }
            gestureAdapter.notifyDataSetChanged();
        } else if (selectedCategory == 1) {
            gestureAdapter.clearItems();
            ArrayList<Song> temp = PlayerState.artists;
            artistNames = new String[PlayerState.artists.size()];

            for (int i = 0; i < temp.size(); i++) {
                Song currSong = temp.get(i);
                artistNames[i] = currSong.getArtist();

                AlbumItem ai = new AlbumItem(currSong.getArtist(), null, currSong.getArtist(), 1);
                gestureItems.add(ai);
            }

            gestureAdapter.notifyDataSetChanged();

        } else if (selectedCategory == 2) {
            gestureAdapter.clearItems();
            ArrayList<Song> temp = PlayerState.genres;
            // genreIds runs parallel to genreNames, and both are indexed like
            // PlayerState.genres.
            genreNames = new String[PlayerState.genres.size()];
            genreIds = new String[PlayerState.genres.size()];

            for (int i = 0; i < temp.size(); i++) {
                Song currSong = temp.get(i);
                genreNames[i] = currSong.getTitle();
                // Ids are stored as strings.
                genreIds[i] = "" + currSong.getId();

                AlbumItem ai = new AlbumItem(currSong.getTitle(), null, currSong.getArtist(), 2);
                gestureItems.add(ai);
            }
            gestureAdapter.notifyDataSetChanged();
        } else {
            gestureAdapter.clearItems();

            // playlistNames must already be filled before this branch runs.
            for (int i = 0; i < playlistNames.length; i++) {
                // Playlist items carry the name in both text fields.
                AlbumItem ai = new AlbumItem(playlistNames[i], null, playlistNames[i], 3);
                gestureItems.add(ai);
            }
            gestureAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Going back from step 1 restores step 0: the hidden layout is shown again and the button
        // reads Next.
        if (stepIndex == 1) {
            hideLayout.setVisibility(View.VISIBLE);
            saveText.setText("Next");
            stepIndex = 0;
        } else {
            // Quitting is bound to the button labelled YES, through GestureFinishListener; NO goes
            // to GestureCancelListener.
            new AlertDialog.Builder(this).setTitle(getString(R.string.confirm)).setMessage("Do you really want to quit?").setNegativeButton("YES", new GestureFinishListener(this)).setPositiveButton("NO", new GestureCancelListener(this)).create().show();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_add);

        Toast.makeText(this, getString(R.string.please_draw_ypur_gesture_here), Toast.LENGTH_LONG).show();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);

        assert toolbar != null;
        toolbar.setNavigationOnClickListener(new GestureNextListener(this));

        LoadPlaylistsTask lpt = new LoadPlaylistsTask(this);
        lpt.execute();

        Spinner spinner2 = (Spinner) findViewById(R.id.spinner1);
        String[] values = new String[]{"Album", "Artist", "Playlist", "Genre"};

        gestureRecycler = (RecyclerView) findViewById(R.id.allsongrec);

        hideLayout = (RelativeLayout) findViewById(R.id.hide);
        saveLayout = (RelativeLayout) findViewById(R.id.save);
        gestureOverlay = (GestureOverlayView) findViewById(R.id.gestures);
        saveText = (TextView) findViewById(R.id.save_text);

        // Only the per-stroke listener is registered here, and it is what drives onGestureEnded.
        gestureOverlay.addOnGestureListener(this);

        hideLayout.setVisibility(View.VISIBLE);
        saveText.setText("Next");

        saveLayout.setOnClickListener(new GestureSaveListener(this));

        gestureLibrary = new NoOpGestureLibrary(this);
        Gson gson = new Gson();

        // Restore the saved gestures, stored as JSON
        List<GestureEntry> gestures = new GestureDatabase(this).getGestures();
        for (int i = 0; i < gestures.size(); i++) {
            GestureEntry entry = gestures.get(i);
            String key = entry.getName();
            String json = entry.getGestureJson();

            // Each entry's name becomes its key in gestureLibrary.
            Gesture gesture = gson.fromJson(json, Gesture.class);
            gestureLibrary.addGesture(key, gesture);
        }


        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        gestureRecycler.setLayoutManager(llm);


        // The adapter shares gestureItems, which loadCategory fills.
        gestureAdapter = new SearchAdapter(this, gestureItems);
        gestureRecycler.setAdapter(gestureAdapter);

        ArrayAdapter<String> spinnerArrayAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, values);
        spinnerArrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner2.setAdapter(spinnerArrayAdapter2);
        spinner2.setOnItemSelectedListener(new GestureTypeSpinnerListener(this));

        // On API 11 and later, execute queues AsyncTasks on one serial executor, so these run one
        // at a time after LoadPlaylistsTask.
        new LoadSongsTask(this).execute();
        new LoadAlbumsTask(this).execute();
        new LoadCursorTask(this).execute();

        // Taps on list items are handled by GestureItemClickHandler, which is given this activity.
        gestureRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), gestureRecycler, new GestureItemClickHandler(this)));
    }

    /**
     * Only onGestureEnded does any work; this and the other empty callbacks exist to satisfy the
     * listener interfaces.
     */
    @Override
    public void onGestureStarted(GestureOverlayView overlay, MotionEvent event) {

    }


    @Override
    public void onGesture(GestureOverlayView overlay, MotionEvent event) {

    }

    @Override
    public void onGestureEnded(GestureOverlayView overlay, MotionEvent event) {
        // The gesture is kept even when it is too short, though the overlay is cleared.
        currentGesture = overlay.getGesture();
        lastOverlay = overlay;

        // getLength is the total length of the gesture's strokes. Under 60, the gesture is
        // rejected with a toast and the overlay clears with its fade animation.
        if (currentGesture.getLength() < 60.0f) {
            Toast.makeText(GestureAddActivity.this, "Length of the gesture is too small", Toast.LENGTH_LONG).show();
            overlay.clear(true);
        }
    }

    @Override
    public void onGestureCancelled(GestureOverlayView overlay, MotionEvent event) {

    }


    @Override
    public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {

    }
}
