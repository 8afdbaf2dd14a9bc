/*
 * The main screen switches among library places by making one container view visible at a time and
 * putting the chosen fragment into it, with navigation drawer rows arriving through onItemClick.
 * Some drawer rows just click the toolbar buttons, so both paths run the same handlers. Static
 * fields (instance, playerFragment, gestureFragment) let other classes reach the running screen,
 * and instance is valid only between onCreate and onDestroy. While the cast purchase is on, route
 * discovery runs between onResume and onPause. For casting, castDevice must be set before
 * startCast, showSong needs the client startCast built, and stopCast tears the client and both
 * local servers down.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.gson.Gson;

import in.lanrerio.s9musicplayer.Fragments.AlbumFragment;
import in.lanrerio.s9musicplayer.Fragments.ArtistsFragment;
import in.lanrerio.s9musicplayer.Fragments.FoldersFragment;
import in.lanrerio.s9musicplayer.Fragments.FragmentDrawer;
import in.lanrerio.s9musicplayer.Fragments.GenreFragment;
import in.lanrerio.s9musicplayer.Fragments.GestureFragment;
import in.lanrerio.s9musicplayer.Fragments.ItemClickCallback;
import in.lanrerio.s9musicplayer.Fragments.NowPlayingFragment;
import in.lanrerio.s9musicplayer.Fragments.PlaylistsFragment;
import in.lanrerio.s9musicplayer.Fragments.QueueDrawer;
import in.lanrerio.s9musicplayer.Fragments.SongsFragment;
import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.Servicies.SongService;
import in.lanrerio.s9musicplayer.c.GestureDatabase;
import in.lanrerio.s9musicplayer.dialogs.InfoDialog;
import in.lanrerio.s9musicplayer.dialogs.SwapDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The main screen: the library places (songs, albums, artists, playlists, folders, genres,
 * gestures and the now-playing screen) in one body, the navigation drawer and the playing-queue
 * drawer, the mini player, and the cast session while one is selected.
 */
public class MainActivity extends AppCompatActivity implements ItemClickCallback {

    /**
     * Static so other classes reach the now-playing fragment; onCreate replaces it, and
     * currentSong() reads the playing song from it.
     */
    public static NowPlayingFragment playerFragment;
    /** The gestures tab. */
    public static GestureFragment gestureFragment;
    /**
     * Stays at its previous value, possibly null, when FirebaseAnalytics.getInstance throws in
     * onCreate.
     */
    public static FirebaseAnalytics firebaseAnalytics;
    /** A copy of prefs "noti"/"status", the play mode of the saved queue. */
    public static int playStatus;
    /**
     * Set at the start of onCreate and cleared in onDestroy only while it still points at that
     * screen.
     */
    private static MainActivity instance;

    View playerContainer, songsContainer, albumsContainer, artistsContainer, playlistsContainer,
            foldersContainer, settingsContainer, queueContainer, gesturesContainer, genreContainer;
    /**
     * All ten place containers; showPlace makes one visible, and showFragment picks the first
     * visible one as the target.
     */
    private View[] containers;
    /**
     * Hidden on the now-playing place (row 0) and shown again by every other showPlace call.
     */
    View miniPlayerLayout;
    private TextView miniTitle;
    private ImageView miniArt, miniPlayPause;
    private View searchButton, equalizerButton, genreButton, gesturesButton, queueButton;

    DrawerLayout drawerLayout;
    /** The side the playing-queue drawer opens from; the navigation drawer takes the other. */
    int queueSide = Gravity.RIGHT;
    /**
     * refreshUi calls into it from onResume, so it must be created in onCreate before the first
     * resume.
     */
    QueueDrawer queueDrawer;
    GenreFragment genreFragment;
    private SongsFragment songsFragment;
    private AlbumFragment albumFragment;
    private ArtistsFragment artistsFragment;
    private PlaylistsFragment playlistsFragment;
    private FoldersFragment foldersFragment;

    /** Set when the first gesture is added; the tutorial then shows once on return. */
    boolean tutorialActive = false;
    /**
     * Prefs file whose "status" flag, once true, lets back leave the screen without showing the
     * rating dialog.
     */
    String ratingPrefsName = "rating";

    /**
     * Both receivers are kept as fields so onDestroy unregisters the same instances that onCreate
     * registered.
     */
    private UpdateReceiver updateReceiver;
    private PositionUpdateReceiver positionUpdateReceiver;

    // Cast: the route callback runs only while the cast purchase is owned
    String tag = MainActivity.class.getSimpleName();
    private MediaRouter mediaRouter;
    private MediaRouteSelector routeSelector;
    /**
     * Added to the router in onResume only when remote playback is enabled, and removed again in
     * every onPause.
     */
    private CastRouteCallback routeCallback;
    /**
     * Null while not casting; startCast builds it and stopCast disconnects it and clears it again.
     */
    GoogleApiClient castClient;
    boolean castPending;
    CastChannel castChannel = new CastChannel();
    CastDevice castDevice;
    String castSession;
    /**
     * When true and the client is connected, stopCast asks the receiver app of castSession to
     * stop.
     */
    boolean castLaunched;
    /**
     * Set by showSong: the song file path and the path of the art file written to the cache.
     */
    String audioFile;
    String imagePath;
    /**
     * Both servers are started in startCast and stopped and set to null in stopCast.
     */
    private AudioServer audioServer;
    private ImageServer imageServer;

    /**
     * Reloads the playlists tab if it has a view: after its callers changed the playlists, and when
     * the tab is shown again.
     */
    public static void reloadPlaylistsTab() {
        // Does nothing before the playlists tab has been created or while it has no view, and also
        // when no main screen is running.
        if (instance != null && instance.playlistsFragment != null && instance.playlistsFragment.getView() != null) {
            PlaylistsFragment.reloadPlaylists(instance);
        }
    }

    /** Reloads the gestures tab after a gesture was saved, and arms the tutorial for the first. */
    public static void reloadGestures() {
        // Nothing is reloaded while no gestures tab is set, as right after onCreate clears it.
        if (gestureFragment != null) {
            gestureFragment.loadGestures();
        }
        // A count of exactly 1 means the first gesture was just saved; later saves leave the flag
        // as it is, and onResume then posts the tutorial.
        if (instance != null && new GestureDatabase(instance).getGestureCount() == 1) {
            instance.tutorialActive = true;
        }
    }

    /** The running main screen. */
    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // instance is set before any setup, so static helpers called during setup already find
        // this screen.
        super.onCreate(savedInstanceState);
        instance = this;
        // The purchases that PurchaseFinishedHandler saves: the showcase then asks for no ad, and
        // a bought cast registers the route callback.
        PlayerState.adsRemoved = getSharedPreferences("in_app", MODE_PRIVATE).getBoolean("adfree", false);
        // This only turns the flag on; a true value left from an earlier screen stays when the
        // preference is false.
        if (getSharedPreferences("in_app", MODE_PRIVATE).getBoolean("chromecast", false))
            PlayerState.remotePlaybackEnabled = true;
        // The gestures tab of an earlier main screen is not this one's
        gestureFragment = null;
        // An audio file opened from another app plays alone, as play mode 8
        if (Intent.ACTION_VIEW.equals(getIntent().getAction()) && getIntent().getData() != null)
            playOpenedFile(getIntent().getData());
        // An analytics failure is swallowed, so the screen still starts.
        try {
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        } catch (Exception e) {
        }
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // "SWAP"/"side" names the side of the navigation drawer; the queue drawer takes the other
        if (getSharedPreferences("SWAP", MODE_PRIVATE).getString("side", "left").equals("right")) {
            queueSide = Gravity.LEFT;
            ((DrawerLayout.LayoutParams) findViewById(R.id.nav_drawer).getLayoutParams()).gravity = Gravity.RIGHT;
            ((DrawerLayout.LayoutParams) findViewById(R.id.queue_drawer).getLayoutParams()).gravity = Gravity.LEFT;
        }

        playerContainer = findViewById(R.id.playerContainer);
        songsContainer = findViewById(R.id.songsContainer);
        albumsContainer = findViewById(R.id.albumsContainer);
        artistsContainer = findViewById(R.id.artistsContainer);
        playlistsContainer = findViewById(R.id.playlistsContainer);
        foldersContainer = findViewById(R.id.foldersContainer);
        genreContainer = findViewById(R.id.genreContainer);
        gesturesContainer = findViewById(R.id.gesturesContainer);
        queueContainer = findViewById(R.id.queueContainer);
        settingsContainer = findViewById(R.id.settingsContainer);
        // The array order differs from the drawer row order; only membership and visibility matter
        // to showPlace and showFragment.
        containers = new View[]{playerContainer, songsContainer, albumsContainer, artistsContainer, playlistsContainer,
                foldersContainer, genreContainer, gesturesContainer, queueContainer, settingsContainer};
        miniPlayerLayout = findViewById(R.id.miniPlayerLayout);
        miniTitle = (TextView) findViewById(R.id.mini_title);
        miniArt = (ImageView) findViewById(R.id.mini_art);
        miniPlayPause = (ImageView) findViewById(R.id.mini_play_pause);

        FragmentDrawer navigationDrawer = new FragmentDrawer();
        queueDrawer = new QueueDrawer();
        playerFragment = new NowPlayingFragment();
        // commitNow adds the three fragments synchronously, before the setUp calls below run on
        // them.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.nav_drawer, navigationDrawer)
                .replace(R.id.queue_drawer, queueDrawer)
                .replace(R.id.playerContainer, playerFragment)
                .commitNow();
        navigationDrawer.setUp(drawerLayout, R.id.nav_drawer);
        navigationDrawer.setCallbacks(this);
        queueDrawer.setUp(R.id.queue_drawer, R.id.nav_drawer, drawerLayout, toolbar);
        // The toggle opens the left drawer: with the sides swapped, the button opens the navigation
        if (queueSide == Gravity.LEFT)
            toolbar.setNavigationOnClickListener(new NavigationOpenListener(this));

        searchButton = findViewById(R.id.search_button);
        equalizerButton = findViewById(R.id.equalizer_button);
        genreButton = findViewById(R.id.genre_button);
        gesturesButton = findViewById(R.id.gestures_button);
        queueButton = findViewById(R.id.queue_button);
        // Drawer rows 6 to 9 call performClick on these buttons, so their listeners must be set
        // here.
        searchButton.setOnClickListener(new SearchClickListener(this));
        equalizerButton.setOnClickListener(new EqualizerClickListener(this));
        genreButton.setOnClickListener(new GenreClickListener(this));
        gesturesButton.setOnClickListener(new GesturesClickListener(this));
        queueButton.setOnClickListener(new PlayingQueueClickListener(this));
        // Taps on the mini player must not reach the list under it
        miniPlayerLayout.setOnClickListener(new EmptyClickListener(this));

        // Songs is the starting place, and onBackPressed returns here from every other place.
        songsFragment = new SongsFragment();
        showPlace(songsContainer, songsFragment);

        updateReceiver = new UpdateReceiver(this);
        // The action string, including its leading space, must match exactly the one
        // ArtistShuffleClickListener broadcasts with "ii" 11.
        registerReceiver(updateReceiver, new IntentFilter(" in.lanrerio.s9musicplayer.UPDATE"));
        positionUpdateReceiver = new PositionUpdateReceiver(this);
        // This receives the UPDATE_POSITION broadcasts that the add-to-queue listeners send with
        // "ii" 3 and a JSON "list".
        registerReceiver(positionUpdateReceiver, new IntentFilter("in.lanrerio.s9musicplayer.UPDATE_POSITION"));

        mediaRouter = MediaRouter.getInstance(getApplicationContext());
        // Only routes whose receiver supports the cast app id from resources match this selector.
        routeSelector = new MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast(getString(R.string.cast_app_id)))
                .build();
        routeCallback = new CastRouteCallback(this);

        // Loads the saved queue in the background once all views and receivers are in place.
        new QueueLoadTask(this).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (PlayerState.remotePlaybackEnabled) {
            // Discovery runs only while the screen is resumed, and only once the cast purchase has
            // enabled remote playback.
            mediaRouter.addCallback(routeSelector, routeCallback, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY);
        }
        refreshUi();
        if (tutorialActive) {
            // The undelayed reset runnable runs before the tutorial runnable posted 500 ms later,
            // both on the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new ShowTutorialRunnable(this), 500);
            handler.post(new ResetFlagRunnable(this));
        }
    }

    @Override
    protected void onPause() {
        // This pairs with the addCallback in onResume, so discovery stops whenever the screen
        // leaves the foreground.
        mediaRouter.removeCallback(routeCallback);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(updateReceiver);
        unregisterReceiver(positionUpdateReceiver);
        // stopCast ends any session and stops the servers; with no session, only its field resets
        // run.
        stopCast();
        NowPlayingFragment.releaseVisualizer();
        // If a later MainActivity has already set instance, that reference is kept.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Order of back handling: the left drawer, then the right drawer, then any place other
        // than songs returns to songs, then the rating dialog until rated, then the default
        // finish.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else if (songsContainer.getVisibility() != View.VISIBLE) {
            // The switch never reads the view, so null is passed with row 1, the songs place.
            onItemClick(null, 1);
        } else if (!getSharedPreferences(ratingPrefsName, MODE_PRIVATE).getBoolean("status", false)) {
            // Its buttons leave the screen; a rating saves "status" and is not asked again
            new RatingDialog(this, this).show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A navigation drawer row, in the order of R.array.nav_drawer_labels.
     */
    @Override
    public void onItemClick(View v, int p) {
        // Rows 0 to 5 show places, 6 to 9 click toolbar buttons, 10 and 11 open dialogs, 12 opens
        // the showcase and 13 the purchase screen; any other value does nothing.
        switch (p) {
            case 0:
                showPlace(playerContainer, playerFragment);
                // This must come after showPlace, which makes the mini player visible again.
                miniPlayerLayout.setVisibility(View.GONE);
                break;
            case 1:
                showPlace(songsContainer, songsFragment);
                break;
            case 2:
                // Place fragments are created on their first visit and then reused, so each keeps
                // its state and stays added.
                if (albumFragment == null)
                    albumFragment = new AlbumFragment();
                showPlace(albumsContainer, albumFragment);
                break;
            case 3:
                if (artistsFragment == null)
                    artistsFragment = new ArtistsFragment();
                showPlace(artistsContainer, artistsFragment);
                break;
            case 4:
                if (playlistsFragment == null)
                    playlistsFragment = new PlaylistsFragment();
                // On the first visit the fragment has no view yet, so this only reloads on later
                // visits.
                reloadPlaylistsTab();
                showPlace(playlistsContainer, playlistsFragment);
                break;
            case 5:
                if (foldersFragment == null)
                    foldersFragment = new FoldersFragment();
                showPlace(foldersContainer, foldersFragment);
                break;
            case 6:
                genreButton.performClick();
                break;
            case 7:
                gesturesButton.performClick();
                break;
            case 8:
                queueButton.performClick();
                break;
            case 9:
                equalizerButton.performClick();
                break;
            case 10:
                new InfoDialog(this).show();
                break;
            case 11:
                new SwapDialog(this).show();
                break;
            case 12:
                Song song = currentSong();
                // The static fields are set before startActivity so the showcase reads them when
                // it is created; with no song or no art it falls back to the blurback image.
                ShowcaseActivty.songTitle = song == null ? getString(R.string.no_song_to_play) : song.toString();
                Bitmap art = song == null ? null : MusicUtils.getAlbumArt(this, song.getAlbumId());
                ShowcaseActivty.albumArt = art != null ? art : BitmapFactory.decodeResource(getResources(), R.drawable.blurback);
                startActivity(new Intent(this, ShowcaseActivty.class));
                break;
            case 13:
                startActivity(new Intent(this, PurchaseActivity.class));
                break;
        }
    }

    /** Shows one container alone with its fragment, and the mini player under it. */
    private void showPlace(View container, Fragment fragment) {
        // Visibility must be set first, because showFragment chooses its container by which one is
        // visible.
        for (View other : containers) {
            other.setVisibility(other == container ? View.VISIBLE : View.GONE);
        }
        miniPlayerLayout.setVisibility(View.VISIBLE);
        showFragment(fragment);
    }

    /**
     * Puts the fragment into the container that is visible, unless it is there already; only its
     * sort menu shows.
     */
    void showFragment(Fragment fragment) {
        // Hides the sort menu of every added fragment except this one, which gets its menu shown
        // even before it is added.
        for (Fragment added : getSupportFragmentManager().getFragments()) {
            added.setMenuVisibility(added == fragment);
        }
        fragment.setMenuVisibility(true);
        // An added fragment stays in the container it was first put in; for example, songsFragment
        // stays in songsContainer.
        if (fragment.isAdded()) {
            return;
        }
        for (View container : containers) {
            if (container.getVisibility() == View.VISIBLE) {
                // commitNow makes isAdded true at once, so a repeat call returns early; with no
                // visible container nothing is added.
                getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commitNow();
                return;
            }
        }
    }

    /** A file given by another app: its path, read from the library for a content uri, plays under status 8. */
    private void playOpenedFile(Uri uri) {
        // For a file uri the path is used directly; for a content uri with a null or empty cursor
        // the path stays as uri.getPath().
        String path = uri.getPath();
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Audio.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst())
                    path = cursor.getString(0);
                cursor.close();
            }
        }
        // The state is committed before startService so the service reads status 8, path_intent
        // and seek 0, with shuffle off.
        PlayerState.intentPath = path;
        PlayerState.isPaused = false;
        PlayerState.shuffleOn = false;
        getSharedPreferences("shuffle", MODE_PRIVATE).edit().putBoolean("shuffle", false).commit();
        getSharedPreferences("noti", MODE_PRIVATE).edit().putInt("status", 8).putString("path_intent", path).putInt("seek", 0).commit();
        startService(new Intent(this, SongService.class));
    }

    private Song currentSong() {
        // Null when there is no player fragment or it has no song.
        return playerFragment == null ? null : playerFragment.currentSong;
    }

    /** After a song change: the mini player and the current row of the queue. */
    void refreshUi() {
        updateNowPlaying();
        queueDrawer.refreshCurrentRow();
    }

    /** The mini player's title, art and play/pause icon from the player. */
    public void updateNowPlaying() {
        Song song = currentSong();
        // With no song the title and art keep their old values, but the play/pause icon is still
        // refreshed.
        if (song != null) {
            miniTitle.setText(song.toString());
            Bitmap art = MusicUtils.getAlbumArt(this, song.getAlbumId());
            if (art != null)
                miniArt.setImageBitmap(art);
            else
                miniArt.setImageDrawable(null);
        }
        refreshControls();
    }

    /** The mini player's play/pause icon from the player's state. */
    public void refreshControls() {
        miniPlayPause.setImageResource(PlayerState.isPaused ? R.drawable.play_orange : R.drawable.pause_orange);
    }

    /** The mini player's icon from the given state, and the mini player shown or not. */
    public void updatePlayerViews(boolean paused, boolean showMiniPlayer) {
        // Unlike refreshControls, this takes the paused state from the caller rather than from
        // PlayerState.
        miniPlayPause.setImageResource(paused ? R.drawable.play_orange : R.drawable.pause_orange);
        miniPlayerLayout.setVisibility(showMiniPlayer ? View.VISIBLE : View.GONE);
    }

    /** A route was selected: connect to the receiver and serve the song and its art. */
    void startCast() {
        try {
            // Cast options are built from castDevice, so it must be set first; the new
            // Cast.Listener only keeps the default callbacks.
            castClient = new GoogleApiClient.Builder(this)
                    .addApi(Cast.API, Cast.CastOptions.builder(castDevice, new Cast.Listener()).build())
                    .addConnectionCallbacks(new CastConnectionCallbacks(this))
                    .addOnConnectionFailedListener(new CastConnectionFailedListener(this))
                    .build();
            // connect is asynchronous: its result arrives later in CastConnectionCallbacks or
            // CastConnectionFailedListener, while the servers start right away.
            castClient.connect();
            audioServer = new AudioServer(this);
            audioServer.start();
            imageServer = new ImageServer(this);
            imageServer.start();
        } catch (Exception e) {
            // A failure is only logged; whatever did start is cleaned up later by stopCast.
            Log.e(tag, "Failed to start casting", e);
        }
    }

    void stopCast() {
        if (castClient != null) {
            try {
                // The receiver app is stopped only when it was launched and the client is still
                // connected; a failure there is logged so disconnect still runs.
                if (castLaunched && castClient.isConnected()) {
                    Cast.CastApi.stopApplication(castClient, castSession);
                }
            } catch (Exception e) {
                Log.e(tag, "Failed to stop the receiver", e);
            }
            castClient.disconnect();
        }
        // These resets run whether or not a client existed, which lets onDestroy call stopCast
        // unconditionally.
        castClient = null;
        castLaunched = false;
        castPending = false;
        castSession = null;
        PlayerState.remotePlaybackConnected = false;
        if (audioServer != null)
            audioServer.stop();
        if (imageServer != null)
            imageServer.stop();
        audioServer = null;
        imageServer = null;
    }

    /** Points the servers at the song's file and art and tells the receiver their addresses. */
    void showSong(Song song) {
        try {
            audioFile = song.getPath();
            // One cache file is overwritten for each song, written as a JPEG at quality 90.
            File art = new File(getCacheDir(), "cast_art.jpg");
            Bitmap bitmap = MusicUtils.getAlbumArt(this, song.getAlbumId());
            if (bitmap == null)
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blurback);
            // If writing the file fails, the exception is logged and no message reaches the
            // receiver.
            FileOutputStream out = new FileOutputStream(art);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            imagePath = art.getPath();
            String host = castHost();
            Map<String, String> message = new LinkedHashMap<>();
            message.put("title", song.toString());
            message.put("audio", "http://" + host + ":8080/");
            message.put("image", "http://" + host + ":8081/");
            // This needs castClient from startCast; the message goes on the namespace CastChannel
            // declares.
            Cast.CastApi.sendMessage(castClient, castChannel.getNamespace(), new Gson().toJson(message));
        } catch (Exception e) {
            Log.e(tag, "Failed to send the song", e);
        }
    }

    /** The address the receiver reaches this device at: prefs "cast"/"host", else its own. */
    private String castHost() throws Exception {
        // A stored host wins; with none stored, the lookup falls through to the device's own
        // addresses.
        String host = getSharedPreferences("cast", MODE_PRIVATE).getString("host", "");
        if (!host.equals(""))
            return host;
        for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                if (address instanceof Inet4Address && !address.isLoopbackAddress())
                    return address.getHostAddress();
            }
        }
        // With no such address, the loopback address is used.
        return InetAddress.getLoopbackAddress().getHostAddress();
    }
}
