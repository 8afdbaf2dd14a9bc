/*
 * Builds the now-playing screen and keeps it in step with SongService through static PlayerState
 * lists and the "noti", "shuffle" and "repeat" SharedPreferences. onCreateView binds the views,
 * picks the play mode from the stored "status" (or 11 when shuffle is on), calls loadSongForMode
 * and gives each control its own listener class, which reads this fragment's package-private
 * fields such as currentSong. loadSongForMode must run after onCreateView, because it writes to
 * the views and uses the static context set there. A finished gesture rebuilds the gesture library
 * from GestureDatabase, and playSavedItem starts a saved entry by writing preferences, starting
 * SongService and reloading the screen.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.gesture.Gesture;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import in.lanrerio.s9musicplayer.Activities.MainActivity;
import in.lanrerio.s9musicplayer.Helper.GestureEntry;
import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.Library.CircularImageView;
import in.lanrerio.s9musicplayer.Library.CircularVis;
import com.facebook.shimmer.ShimmerFrameLayout;
import in.lanrerio.s9musicplayer.Library.VerticalViewPager;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.Servicies.SongService;
import in.lanrerio.s9musicplayer.adapters.PageAdapter;
import in.lanrerio.s9musicplayer.c.GestureDatabase;
import in.lanrerio.s9musicplayer.c.SongListDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Now-playing screen. It shows the song at PlayerState.currentPosition in the list picked by the play
 * mode, refreshes playback progress every second, and turns a recognised gesture into playback of
 * a saved album, artist, genre or playlist.
 */
public class NowPlayingFragment extends Fragment implements GestureOverlayView.OnGestureListener, GestureOverlayView.OnGesturePerformedListener {
    /**
     * Set from SongService.getMediaPlayer() whenever loadSongForMode runs while the service is up;
     * static, so every instance shares it.
     */
    static MediaPlayer mediaPlayer;
    /**
     * Host activity, assigned in onCreateView; loadSongForMode and updatePlayButton use it, and
     * updatePlayButton casts it to MainActivity.
     */
    static Context context;
    private ShimmerFrameLayout shimmerLayout;
    /**
     * Replaced by a new NoOpGestureLibrary at the end of every gesture.
     */
    GestureLibrary gestureLibrary;
    private GestureOverlayView gestureOverlay;
    /**
     * Song on screen; null until loadSongForMode picks one, and the click listeners read it at
     * click time.
     */
    public Song currentSong;
    private TextView songNameView, artistView, albumView, composerView;
    TextView currentTimeView, totalTimeView;
    private ImageButton nextButton, previousButton;
    ImageButton playPauseButton, repeatButton;
    private ImageButton shuffleButton;
    SeekBar seekBar;
    Bitmap albumBitmap;
    CircularImageView albumArtView;
    /**
     * The "status" value from the "noti" preferences, replaced by 11 when shuffle is on;
     * loadSongForMode lists the codes.
     */
    public int playMode;
    /**
     * Static so that releaseVisualizer can reach it without an instance; it holds the view from
     * the most recently inflated layout.
     */
    static CircularVis visualizer;
    private RelativeLayout goToArtistLayout, goToAlbumLayout, editLayout, openEqualizerLayout, goToPlaylistLayout;
    private VerticalViewPager viewPager;
    /**
     * Created with the fragment, so it posts to the thread that created it; the progress loop runs
     * on it.
     */
    Handler handler = new Handler();
    /**
     * Keeps the visualizer from being given the player more than once per fragment instance.
     */
    private boolean playerAttached = false;
    /**
     * Entries last loaded for gesture matching; onGestureEnded empties it before refilling, so
     * entries do not pile up across gestures.
     */
    List<GestureEntry> savedItems = new ArrayList<>(); 
    /**
     * Reposts itself on handler every 1000 ms for as long as it runs without throwing, until the
     * fragment is detached.
     */
    public Runnable progressUpdater = new ProgressUpdater(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.now_playing_1, container, false);
        // Handed to the next, previous and shuffle listeners.
        SharedPreferences noti = getActivity().getSharedPreferences("noti", Context.MODE_PRIVATE);
        visualizer = (CircularVis) view.findViewById(R.id.visualizer);
        songNameView = (TextView) view.findViewById(R.id.song_name);
        artistView = (TextView) view.findViewById(R.id.artist);
        albumView = (TextView) view.findViewById(R.id.album);
        composerView = (TextView) view.findViewById(R.id.composer);
        currentTimeView = (TextView) view.findViewById(R.id.current);
        totalTimeView = (TextView) view.findViewById(R.id.full);
        nextButton = (ImageButton) view.findViewById(R.id.btnnext);
        previousButton = (ImageButton) view.findViewById(R.id.btnPrevious);
        playPauseButton = (ImageButton) view.findViewById(R.id.playpause);
        shuffleButton = (ImageButton) view.findViewById(R.id.shuffle);
        repeatButton = (ImageButton) view.findViewById(R.id.repeat);

        seekBar = (SeekBar) view.findViewById(R.id.brightbar2);

        albumArtView = (CircularImageView) view.findViewById(R.id.album_art);
        editLayout = (RelativeLayout) view.findViewById(R.id.edit);
        goToAlbumLayout = (RelativeLayout) view.findViewById(R.id.go_to_album);
        goToArtistLayout = (RelativeLayout) view.findViewById(R.id.go_to_artist);
        openEqualizerLayout = (RelativeLayout) view.findViewById(R.id.open_equalizer);
        goToPlaylistLayout = (RelativeLayout) view.findViewById(R.id.go_to_playlist);
        viewPager = (VerticalViewPager) view.findViewById(R.id.viewpager);

        context = getActivity();
        shimmerLayout = (ShimmerFrameLayout) view.findViewById(R.id.shimmer);
        gestureOverlay = (GestureOverlayView) view.findViewById(R.id.gestures);
        context = getActivity();
        // Only the OnGestureListener callbacks are registered here, so onGestureEnded is where
        // gesture handling starts.
        gestureOverlay.addOnGestureListener(NowPlayingFragment.this);


        shimmerLayout.startShimmer();
        PageAdapter pa = new PageAdapter();
        viewPager.setAdapter(pa);

        // Selecting the title view lets it scroll as a marquee if the layout asks for that.
        songNameView.setSelected(true);

        visualizer.setColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        SharedPreferences editor3 = getActivity().getSharedPreferences("repeat", Context.MODE_PRIVATE);

        // Stored repeat values "on" and "one" pick their own icons; anything else, including the
        // "off" default, shows repeat_off.
        if (editor3.getString("repeat", "off").equals("on")) {
            repeatButton.setImageDrawable(getResources().getDrawable(R.drawable.repeat_on));
        } else if (editor3.getString("repeat", "off").equals("one")) {
            repeatButton.setImageDrawable(getResources().getDrawable(R.drawable.repeat_one));
        } else {
            repeatButton.setImageDrawable(getResources().getDrawable(R.drawable.repeat_off));
        }

        if (seekBar != null) {
            // The first progress refresh runs one second after the view is created, in the place
            // of any that an earlier view started.
            handler.removeCallbacks(progressUpdater);
            handler.postDelayed(progressUpdater, 1000);
        }
        // Defaults to 0, the default-order list, when no status was ever saved.
        playMode = getActivity().getSharedPreferences("noti", Context.MODE_PRIVATE).getInt("status", 0);

        SharedPreferences editor2 = getActivity().getSharedPreferences("shuffle", Context.MODE_PRIVATE);

        // Shuffle wins over any stored status: with shuffle on, mode 11 is used even if status
        // names an album or artist.
        if (editor2.getBoolean("shuffle", false)) {
            playMode = 11;
        }
        // Exceptions inside are caught and printed, so the view is still returned with its
        // listeners attached.
        loadSongForMode(playMode);
        // loadSongForMode also calls this at its end, but only on success; this call sets the icon
        // even when the load failed.
        updatePlayButton();
        seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
        nextButton.setOnClickListener(new NextClickListener(this, noti));
        previousButton.setOnClickListener(new PreviousClickListener(this, noti));
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        shuffleButton.setOnClickListener(new ShufflePlayClickListener(this, noti));
        repeatButton.setOnClickListener(new RepeatClickListener(this));
        goToArtistLayout.setOnClickListener(new ArtistClickListener(this));
        goToAlbumLayout.setOnClickListener(new AlbumClickListener(this));
        editLayout.setOnClickListener(new EditClickListener(this));
        goToPlaylistLayout.setOnClickListener(new NoOpClickListener(this));
        openEqualizerLayout.setOnClickListener(new EqualizerClickListener(this));
        return view;
    }

    /**
     * Any exception from release, including a null visualizer before a view exists, is swallowed.
     */
    public static void releaseVisualizer() {
        try {
            visualizer.release();

        } catch (Exception e) {
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removing the callback ends the ProgressUpdater loop, so no refresh runs against a
        // detached fragment.
        handler.removeCallbacks(progressUpdater);
        // The visualizer is released only when it holds an underlying Visualizer.
        if (visualizer.getVisualizer() != null) {
            visualizer.release();
        }
    }

    /**
     * Picks currentSong from the list that mode names, at the index stored as "sno" in the "noti"
     * preferences, fills the title, album, artist and composer views and starts the artwork and
     * colour tasks; empty lists (null for mode 7) are filled first. For example, status 2 and sno
     * 3 with artistSongs empty make artistSongs the same list object as currentList and show its
     * fourth song. An index out of range throws before any view is set, and the outer catch prints
     * it without starting the tasks. A mode not handled below leaves currentSong as it was but
     * still refreshes the composer view, button and tasks.
     */
    public void loadSongForMode(int mode) {
        try {
            //playMode 0 = default order
            //playMode 1 = albums
            //playMode 2 = artist
            //playMode 4 = genre
            //playMode 5 = playlists
            //playMode 6 = folder
            //playMode 11= shuffle
            // The visualizer is attached once a song loads with the service running, because its
            // player comes from SongService.
            if (MusicUtils.isServiceRunning(SongService.class.getName(), context)) {
                mediaPlayer = SongService.getMediaPlayer();
                try {
                    if (!playerAttached) {
                        // The "bool" flag is committed before setPlayer runs, so it stays true
                        // even if setPlayer throws.
                        SharedPreferences.Editor editor = context.getSharedPreferences("bool", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("bool", true);
                        editor.commit();
                        playerAttached = true;
                        visualizer.setPlayer(mediaPlayer);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            SharedPreferences noti = context.getSharedPreferences("noti", Context.MODE_PRIVATE);
            // The stored index, not the in-memory one, decides the song; callers that change
            // position must commit "sno" first.
            PlayerState.currentPosition = noti.getInt("sno", 0);
            if (mode == 0) {
                // With no songs loaded, mode 0 takes currentList if it has songs, otherwise every
                // song from MusicUtils.getAllSongs.
                if( PlayerState.allSongs.size()==0){
                    if(PlayerState.currentList.size()!=0)
                        PlayerState.allSongs=PlayerState.currentList;
                    else
                        PlayerState.allSongs = MusicUtils.getAllSongs(context);
                }
                currentSong = PlayerState.allSongs.get(PlayerState.currentPosition);
                songNameView.setText(currentSong.getTitle() + " - " + currentSong.getArtist() + " - " + currentSong.getAlbum());
                albumView.setText(currentSong.getAlbum());
                artistView.setText(currentSong.getArtist());
                composerView.setText(currentSong.getComposer());
            } else if (mode == 1) {
                // An empty albumSongs becomes an alias of currentList, not a copy, so later
                // changes to either show in both.
                if (PlayerState.albumSongs.size() == 0) {
                    PlayerState.albumSongs = PlayerState.currentList;
                }
                currentSong = PlayerState.albumSongs.get(PlayerState.currentPosition);
                songNameView.setText(currentSong.getTitle() + " - " + currentSong.getArtist() + " - " + currentSong.getAlbum());
                albumView.setText(currentSong.getAlbum());
                artistView.setText(currentSong.getArtist());
                composerView.setText(currentSong.getComposer());
            } else if (mode == 2) {
                // Same aliasing of currentList as in mode 1.
                if (PlayerState.artistSongs.size() == 0) {
                    PlayerState.artistSongs = PlayerState.currentList;
                }
                currentSong = PlayerState.artistSongs.get(PlayerState.currentPosition);
                songNameView.setText(currentSong.getTitle() + " - " + currentSong.getArtist() + " - " + currentSong.getAlbum());
                albumView.setText(currentSong.getAlbum());
                artistView.setText(currentSong.getArtist());
                composerView.setText(currentSong.getComposer());
            } else if (mode == 4) {
                Log.d("SHATA", "THERI");
                if (PlayerState.genreSongs.size() == 0) {
                    PlayerState.genreSongs = PlayerState.currentList;
                }
                currentSong = PlayerState.genreSongs.get(PlayerState.currentPosition);
                songNameView.setText(currentSong.getTitle() + " - " + currentSong.getArtist() + " - " + currentSong.getAlbum());
                albumView.setText(currentSong.getAlbum());
                artistView.setText(currentSong.getArtist());
                composerView.setText(currentSong.getComposer());
            } else if (mode == 5) {
                if (PlayerState.playlistSongs.size() == 0) {
                    PlayerState.playlistSongs = PlayerState.currentList;
                }
                currentSong = PlayerState.playlistSongs.get(PlayerState.currentPosition);
                songNameView.setText(currentSong.getTitle() + " - " + currentSong.getArtist() + " - " + currentSong.getAlbum());
                albumView.setText(currentSong.getAlbum());
                artistView.setText(currentSong.getArtist());
                composerView.setText(currentSong.getComposer());
            } else if (mode == 6) {
                if (PlayerState.folderPaths.size() == 0) {
                        // Mode 6 resolves the path at currentPosition into a Song each time.
                        PlayerState.folderPaths = PlayerState.folderSongPaths;
                }
                currentSong = MusicUtils.getSongFromPath(PlayerState.folderPaths.get(PlayerState.currentPosition), context);
                songNameView.setText(currentSong.getTitle() + " - " + currentSong.getArtist() + " - " + currentSong.getAlbum());
                albumView.setText(currentSong.getAlbum());
                artistView.setText(currentSong.getArtist());
                composerView.setText(currentSong.getComposer());
            } else if (mode == 7)  {
                // The database is read only while favouriteSongs is null. An empty list that is not
                // null is kept as it is.
                if (PlayerState.favouriteSongs == null){
                    PlayerState.favouriteSongs = new SongListDatabase(context).getSongs();
                    currentSong = PlayerState.favouriteSongs.get(PlayerState.currentPosition);
                }
                currentSong = PlayerState.favouriteSongs.get(PlayerState.currentPosition);
                songNameView.setText(currentSong.getTitle() + " - " + currentSong.getArtist() + " - " + currentSong.getAlbum());
                albumView.setText(currentSong.getAlbum());
                artistView.setText(currentSong.getArtist());
                composerView.setText(currentSong.getComposer());
            }else if (mode == 8) {
                // Mode 8 ignores currentPosition and shows the song at the path stored under
                // "path_intent".
                PlayerState.intentPath = noti.getString("path_intent", "");
                currentSong = MusicUtils.getSongFromPath(PlayerState.intentPath, context);
                songNameView.setText(currentSong.getTitle() + " - " + currentSong.getArtist() + " - " + currentSong.getAlbum());
                albumView.setText(currentSong.getAlbum());
                artistView.setText(currentSong.getArtist());
                composerView.setText(currentSong.getComposer());
            } else if (mode == 11) {
                if (PlayerState.shuffledSongs.size() == 0) {
                    // The stored seed (0 if absent) fixes the order: the same seed with the same
                    // song list gives the same shuffled order, so a stored position points at the
                    // same song across reloads.
                    long seed = context.getSharedPreferences("shuffle", Context.MODE_PRIVATE).getLong("seed", 0);
                    List<Song> songs = MusicUtils.getAllSongs(context);
                    Collections.shuffle(songs, new Random(seed));
                    PlayerState.shuffledSongs = songs;
                }
                currentSong = PlayerState.shuffledSongs.get(PlayerState.currentPosition);
                songNameView.setText(currentSong.getTitle() + " - " + currentSong.getArtist() + " - " + currentSong.getAlbum());
                albumView.setText(currentSong.getAlbum());
                artistView.setText(currentSong.getArtist());
                composerView.setText(currentSong.getComposer());
            }
            try {
                // An empty composer shows " -- "; a null composer throws on equals and the catch
                // shows the same placeholder.
                if (currentSong.getComposer().equals("") && currentSong.getComposer() != null) {
                    composerView.setText(" -- ");
                }
            } catch (Exception e) {
                composerView.setText(" -- ");
            }
            updatePlayButton();
            // Both tasks take this fragment and start only after currentSong and the text views
            // are set.
            new ArtworkLoadTask(this).execute();
            new DominantColorTask(this).execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requires the host to be MainActivity, whose updateNowPlaying runs first; the icon then shows
     * play while PlayerState.isPaused is true and pause otherwise.
     */
    public void updatePlayButton() {
        MainActivity ma = (MainActivity) context;
        ma.updateNowPlaying();

        if (PlayerState.isPaused == true) {
            playPauseButton.setImageDrawable(context.getResources().getDrawable(R.drawable.play_orange));
        } else {
            playPauseButton.setImageDrawable(context.getResources().getDrawable(R.drawable.pause_orange));
        }
    }

    @Override
    public void onGestureStarted(GestureOverlayView overlay, MotionEvent event) {

    }

    @Override
    public void onGesture(GestureOverlayView overlay, MotionEvent event) {

    }

    @Override
    public void onGestureEnded(final GestureOverlayView overlay, MotionEvent event) {
        // Each stored entry's gesture is deserialized from JSON and added to the library under the
        // entry's gesture name, which GestureRecognizeTask matches. They are read at each gesture,
        // so one added or deleted since the view was made counts.
        gestureLibrary = new NoOpGestureLibrary(this);
        savedItems.clear();
        //Retrieving the stored gestures
        //Load the serialized gestures into library from db
        Gson gson = new Gson();
        GestureDatabase db = new GestureDatabase(getActivity());
        List<GestureEntry> items = db.getGestures();
        for (GestureEntry i :items) {
            savedItems.add(i);
            gestureLibrary.addGesture(i.getGestureName(), gson.fromJson(i.getGestureJson(), Gesture.class));
        }
        // GestureRecognizeTask gets this fragment and the overlay and runs 1000 ms later on a
        // handler created here.
        new android.os.Handler().postDelayed(new GestureRecognizeTask(this, overlay), 1000);
    }

    @Override
    public void onGestureCancelled(GestureOverlayView overlay, MotionEvent event) {

    }

    @Override
    public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {

    }

    public CircularImageView getAlbumArtView() {
        return albumArtView;
    }

    /**
     * "Album", "Artist" and "Genre" are matched exactly. Every other type is handled as a
     * playlist. Genre and playlist entries parse the item id as a long. Each branch sets currentPosition
     * 0, clears pause and shuffle, and commits a "status" equal to the mode passed to
     * loadSongForMode.
     */
    void playSavedItem(GestureEntry entr) {
        if (entr.getItemType().equals("Album")) {
            // PlayerState is reset before the emptiness check, so an empty result still leaves
            // currentList empty and position 0 while only a toast is shown.
            PlayerState.albumSongs = MusicUtils.getAlbumSongs(getActivity(),entr.getItemName(),"");
            PlayerState.isPaused = false;
            PlayerState.currentPosition = 0;
            PlayerState.currentList = PlayerState.albumSongs;
            if (PlayerState.albumSongs.size() != 0) {
                Intent i = new Intent(getActivity(), SongService.class);
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("shuffle", Context.MODE_PRIVATE).edit();
                editor.putBoolean("shuffle", false);
                editor.commit();
                // All "noti" values are committed before startService and loadSongForMode, because
                // loadSongForMode reads "sno" back from these preferences; committing later would
                // show the old index.
                SharedPreferences.Editor noti = getActivity().getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
                noti.putInt("status", 1);
                noti.putString("name",entr.getItemName() );
                noti.putString("artname","");
                noti.putInt("seek", 0);
                noti.putInt("sno", 0);
                noti.putInt("seek", 0);
                noti.commit();
                getActivity().startService(i);
                Log.d("I=", getActivity().getSharedPreferences("noti", Context.MODE_PRIVATE).getInt("status", 0) + "");
                loadSongForMode(1);
                // RefreshTask runs 300 ms later, only on the non-empty path.
                new Handler().postDelayed(new RefreshTask(this), 300);
            } else {
                Toast.makeText(getActivity(), getString(R.string.no_song_to_play), Toast.LENGTH_SHORT).show();
            }
        } else if (entr.getItemType().equals("Artist")) {
            PlayerState.artistSongs = MusicUtils.getArtistSongs(getActivity(),entr.getItemName());
            PlayerState.isPaused = false;
            PlayerState.currentPosition = 0;
            PlayerState.currentList = PlayerState.artistSongs;
            if (PlayerState.artistSongs.size() != 0) {
                Intent i = new Intent(getActivity(), SongService.class);
                Bundle b = new Bundle();
                SharedPreferences.Editor noti = getActivity().getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
                noti.putInt("status", 2);
                noti.putString("artname", entr.getItemName());
                noti.putInt("sno", 0);
                noti.putInt("seek", 0);
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("shuffle", Context.MODE_PRIVATE).edit();
                editor.putBoolean("shuffle", false);
                editor.commit();
                noti.commit();
                // Only the artist branch also puts extras on the service Intent; it stores
                // "artname" rather than "name" in the preferences.
                b.putString("status", "artist");
                b.putString("name",entr.getItemName());
                i.putExtras(b);
                getActivity().startService(i);
                loadSongForMode(2);
            } else {
                Toast.makeText(getActivity(), getString(R.string.no_song_to_play), Toast.LENGTH_SHORT).show();
            }
            // Outside the if, so ReloadTask is posted 300 ms later even when the artist has no
            // songs.
            new Handler().postDelayed(new ReloadTask(this), 300);
        } else if (entr.getItemType().equals("Genre")) {
            // A non-numeric item id makes Long.parseLong throw NumberFormatException, which this
            // method does not catch.
            PlayerState.genreSongs = MusicUtils.getGenreSongs(getActivity(),Long.parseLong(entr.getItemId()));
            PlayerState.isPaused = false;
            PlayerState.currentPosition = 0;
            PlayerState.currentList = PlayerState.genreSongs;
            if (PlayerState.genreSongs.size() != 0) {
                Intent i = new Intent(getActivity(), SongService.class);
                SharedPreferences.Editor noti = getActivity().getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
                noti.putInt("status", 4);
                noti.putString("name", entr.getItemName());
                noti.putLong("genid", Long.parseLong(entr.getItemId()));
                noti.putInt("sno", 0);
                noti.putInt("seek", 0);
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("shuffle", Context.MODE_PRIVATE).edit();
                editor.putBoolean("shuffle", false);
                editor.commit();
                noti.commit();
                getActivity().startService(i);
                loadSongForMode(4);
                // SyncTask follows 300 ms later on success.
                new Handler().postDelayed(new SyncTask(this), 300);
            } else {
                Toast.makeText(getActivity(), getString(R.string.no_song_to_play), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Any type other than the three above lands here, so its item id must also be numeric.
            PlayerState.playlistSongs = MusicUtils.getPlaylistSongs(getActivity(),Long.parseLong(entr.getItemId()));
            PlayerState.isPaused = false;
            PlayerState.currentPosition = 0;
            // The cast requires getPlaylistSongs to return an ArrayList; any other List type
            // throws ClassCastException here.
            PlayerState.currentList = (ArrayList<Song>) PlayerState.playlistSongs;
            if (PlayerState.playlistSongs.size() != 0) {
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("shuffle", Context.MODE_PRIVATE).edit();
                editor.putBoolean("shuffle", false);
                editor.commit();
                Intent i = new Intent(getActivity(), SongService.class);
                SharedPreferences.Editor noti = getActivity().getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
                noti.putInt("status", 5);
                noti.putInt("sno", 0);
                noti.putInt("seek", 0);
                noti.putString("name", entr.getItemName());
                noti.putLong("playid", Long.parseLong(entr.getItemId()));
                noti.commit();
                getActivity().startService(i);
                loadSongForMode(5);
                // UpdateTask follows 300 ms later on success.
                new Handler().postDelayed(new UpdateTask(this), 300);
            } else {
                Toast.makeText(getActivity(), getString(R.string.no_song_to_play), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
