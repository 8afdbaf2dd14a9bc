/*
 * Runs music playback in the background. onCreate builds one shared MediaPlayer, optionally with
 * saved equalizer, virtualizer and bass boost settings, requests audio focus and may draw a
 * floating icon. onStartCommand then resolves the current song from the list chosen by saved
 * preferences and PlayerState, and passes its path to playSong, which plays it locally or
 * broadcasts it as JSON for remote playback. updateNotification keeps a foreground notification
 * whose buttons fire broadcasts, and media buttons are routed to the NotificationBroadcast
 * receiver. State is shared through static fields here and in PlayerState, where currentPosition
 * indexes whichever list is active, and through SharedPreferences files such as "noti", "shuffle"
 * and "playing_queue", which onDestroy writes before releasing the player and effects.
 */
package in.lanrerio.s9musicplayer.Servicies;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RemoteControlClient;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.google.gson.Gson;

import in.lanrerio.s9musicplayer.c.PlayHistoryDatabase;
import in.lanrerio.s9musicplayer.c.SongListDatabase;
import in.lanrerio.s9musicplayer.Fragments.NowPlayingFragment;
import in.lanrerio.s9musicplayer.Helper.Album;
import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.NotificationBroadcast;
import in.lanrerio.s9musicplayer.Helper.PlaybackControl;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SongService extends Service implements AudioManager.OnAudioFocusChangeListener {
    public static boolean serviceActive = false;
    public static Context appContext;
    public static ImageView floatingIcon;
    /**
     * One player for the whole process. It is created in onCreate, exposed through getMediaPlayer
     * and read by getPlaybackProgress, and set to null when onDestroy releases it, so static
     * readers have to check for null.
     */
    static MediaPlayer mediaPlayer;
    /**
     * The same ID goes to startForeground on every updateNotification call, so each call replaces
     * the one notification instead of adding a second.
     */
    static int notificationId = 1111;//Notification ID
    static boolean paused = false;
    static boolean mediaSessionEnabled = false;
    static int lastPosition = 0;
    WindowManager.LayoutParams iconLayoutParams;
    int iconStartX, iconStartY;
    boolean headsetConnected, headsetTipShown;
    WindowManager windowManager;
    int bufferedPercent;
    RemoteControlClient remoteControlClient;
    AudioManager audioManager;

    private static Timer timer;
    private static Notification notification;
    private static NotificationManager notificationManager;
    /**
     * Set in onCreate from MusicUtils.supportsBigNotification. While false, the expanded layout is
     * never attached to the notification and none of its views are updated.
     */
    private static boolean bigNotificationEnabled = false;


    private HeadsetReceiver headsetReceiver;
    private ComponentName mediaButtonComponent;
    Bitmap lockScreenArt;
    String logTag = "SongService";
    Song currentSong;
    String currentType;
    boolean shuffleEnabled;
    /**
     * Read from "shuffle"/"seed". Shuffling the same input list with a Random built from the same
     * seed always gives the same order, so a saved currentPosition still points at the same song
     * when the shuffled list has to be rebuilt.
     */
    long shuffleSeed;
    int retryCount;
    private RemoteViews customNotificationView, bigNotificationView;
    private Bitmap albumArt;
    /**
     * Set only when a focus loss paused playback that was running. On regain it decides whether to
     * resume, so a song the user had already paused stays paused.
     */
    private boolean focusLost = false;
    private final Handler handler = new ProgressHandler(this);
    boolean wasPlaying = false;
    boolean pausedByFocus = false;
    String queueName;
    private Equalizer equalizer;
    private Virtualizer virtualizer;
    private BassBoost bassBoost;

    public SongService() {
    }

    /**
     * When the task is removed while PlayerState reports playback as paused, the service is
     * started again and PlaybackControl.pause is called on it. While playing, only the base
     * handling runs.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.d("IN", "TASKREMOVEDOUTSIDE");
        if (PlayerState.isPaused) {
            Log.d("IN", "TASKREMOVED");
            Intent intent = new Intent(this, SongService.class);
            startService(intent);
            PlaybackControl.pause(this);
        }
        super.onTaskRemoved(rootIntent);
    }


    /**
     * Loss values (zero or below) pause only running playback and set focusLost. A positive value
     * resumes only if focusLost is set, and clears it. Example: a song is playing, a call takes
     * focus with a negative value and the song pauses; focus comes back with a positive value and
     * playback resumes.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange <= 0) {
            if (!PlayerState.isPaused) {
                focusLost = true;
                PlaybackControl.pause(this);
            }
        } else if (focusLost) {
            focusLost = false;
            PlaybackControl.play(this);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressLint("ClickableViewAccessibility")
    final void showFloatingIcon() {
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        SharedPreferences sp = getSharedPreferences(PlayerState.floatingIconPrefs, MODE_PRIVATE);
        executor = Executors.newSingleThreadExecutor();

        // A system alert window that takes no key focus. Touches outside it pass to the windows
        // behind, and it is still told about those outside touches.
        iconLayoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT);


        iconLayoutParams.width = 130;
        iconLayoutParams.height = 130;


        iconLayoutParams.gravity = Gravity.TOP;
        floatingIcon = new ImageView(this);
        floatingIcon.setImageDrawable(getResources().getDrawable(R.drawable.window_gesture_icon));
        // A saved X of 0, which is also the default when nothing is saved, puts the icon half a
        // screen width to one side; any other saved value puts it half a width to the other.
        // Example: on a 1080 pixel wide screen x becomes 540 or -540.
        if (sp.getInt("X", 0) == 0) {
            iconLayoutParams.x = screenWidth / 2;
        } else {
            iconLayoutParams.x = -1 * (screenWidth / 2);
        }

        // Without a saved Y the icon starts half a screen height down, for example 960 on a 1920
        // pixel high screen.
        iconLayoutParams.y = sp.getInt("Y", screenHeight / 2);
        floatingIcon.setOnTouchListener(new BubbleTouchListener(this));

        try {
            // If the window manager rejects the view, the field is cleared and the method returns.
            // onDestroy therefore only ever removes a view that was really added.
            windowManager.addView(floatingIcon, iconLayoutParams);
        } catch (Exception e) {
            // Not shown, so nothing is left to remove
            floatingIcon = null;
            return;
        }
        // ImageView.setAlpha(int) uses a 0 to 255 scale, so 150 leaves the icon partly
        // see-through.
        floatingIcon.setAlpha(150);

    }

    @Override
    public void onCreate() {
        SharedPreferences sp1 = getSharedPreferences(PlayerState.floatingIconStatusPrefs
                , MODE_PRIVATE);
        //Checks Whether The User Enabled Shuffle Play
        if (getSharedPreferences("shuffle", MODE_PRIVATE).getBoolean("shuffle", false)) {
            shuffleEnabled = true;
            shuffleSeed = getSharedPreferences("shuffle", MODE_PRIVATE).getLong("seed", 0);
        } else {
            shuffleEnabled = false;
        }
        //Receiver for headphones being attached or detached, registered in onStartCommand
        headsetReceiver = new HeadsetReceiver(this);

        //Draws the floating icon if it is enabled
        boolean flo = sp1.getBoolean("status", true);
        // The "status" flag defaults to true, so the icon is drawn unless it was explicitly turned
        // off.
        if (flo) {
            showFloatingIcon();
        }
        //Sets Background Service Status As True
        SharedPreferences.Editor editor = getSharedPreferences("service", MODE_PRIVATE).edit();
        // commit writes synchronously, so the "service" status is stored before the rest of setup
        // runs.
        editor.putBoolean("status", true);
        editor.commit();
        //Saves the current song index
        SharedPreferences.Editor seedit = getSharedPreferences("noti", MODE_PRIVATE).edit();
        seedit.putInt("sno", PlayerState.currentPosition);
        seedit.commit();
        //If User Had Enabled Equalizer It will Create New Equalizer AND PUT SAVED VALUES
        mediaPlayer = new MediaPlayer();
        // Effects are created only when "eqon"/"on" is true. Otherwise equalizer, virtualizer and
        // bassBoost stay null, which is why onDestroy checks each one before releasing it.
        boolean on = getSharedPreferences("eqon", MODE_PRIVATE).getBoolean("on", false);
        if(on) {
            SharedPreferences sharedPreferences = getSharedPreferences("equilizer", MODE_PRIVATE);
            try {
                // Each effect uses priority 0 and the player's own session, so it shapes only this
                // player's output.
                equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
                virtualizer = new Virtualizer(0, mediaPlayer.getAudioSessionId());
                bassBoost = new BassBoost(0, mediaPlayer.getAudioSessionId());
                equalizer.setEnabled(true);
                virtualizer.setEnabled(true);
                bassBoost.setEnabled(true);
                // Strengths come from the "equilizer" file with a default of 0 and are narrowed to
                // short. Both effect APIs take strengths from 0 to 1000.
                virtualizer.setStrength((short)sharedPreferences.getInt("vi",0));
                bassBoost.setStrength((short)sharedPreferences.getInt("bb",0));
            } catch(Exception ex) {
                // If creating or configuring an effect fails, a fresh player is made and the
                // effects are retried on its session. A second failure is not caught and leaves
                // onCreate. The replacement happens before the completion listener is attached, so
                // the listener always ends up on the player that is finally used. What the failed
                // try made is released first.
                mediaPlayer.release();
                if (equalizer != null) equalizer.release();
                if (virtualizer != null) virtualizer.release();
                mediaPlayer = new MediaPlayer();
                equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
                virtualizer = new Virtualizer(0, mediaPlayer.getAudioSessionId());
                bassBoost = new BassBoost(0, mediaPlayer.getAudioSessionId());
                equalizer.setEnabled(true);
                virtualizer.setEnabled(true);
                bassBoost.setEnabled(true);
                virtualizer.setStrength((short) sharedPreferences.getInt("vi", 0));
                bassBoost.setStrength((short) sharedPreferences.getInt("bb", 0));
            }
            try {
                // Each of the five blocks passes a centre frequency in milliHertz to getBand to
                // get the band containing it, then sets that band from the saved slider value: the
                // stored value (default 15) minus 15, times 100, in millibels. Example: stored 20
                // gives 500, stored 15 gives 0, stored 0 gives -1500. Each band has its own try,
                // so a rejected band is skipped and the rest are still set.
                short value = equalizer.getBand(60000);
                int newval = sharedPreferences.getInt("1", 15);
                newval -= 15;
                equalizer.setBandLevel(value, (short)(newval * 100));
            } catch(IllegalArgumentException ie) {
            } catch(Exception ee) {
            }

            try {
                short value = equalizer.getBand(230000);
                int newval = sharedPreferences.getInt("2", 15);
                newval -= 15;
                equalizer.setBandLevel(value, (short)(newval * 100));
            } catch(IllegalArgumentException ie) {
            } catch(Exception ee) {
            }

            try {
                short value = equalizer.getBand(910000);
                int newval = sharedPreferences.getInt("3", 15);
                newval -= 15;
                equalizer.setBandLevel(value, (short)(newval * 100));
            } catch(IllegalArgumentException ie) {
            } catch(Exception ee) {
            }

            try {
                short value = equalizer.getBand(3600000);
                int newval = sharedPreferences.getInt("4", 15);
                newval -= 15;
                equalizer.setBandLevel(value, (short)(newval * 100));
            } catch(IllegalArgumentException ie) {
            } catch(Exception ee) {
            }

            try {
                short value = equalizer.getBand(14000000);
                int newval = sharedPreferences.getInt("5", 15);
                newval -= 15;
                equalizer.setBandLevel(value, (short)(newval * 100));
            } catch(IllegalArgumentException ie) {
            } catch(Exception ee) {
            }
        }
        //Static reference to the running service
        appContext = this;
        //Requests audio focus for music playback
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Registers this service as the focus listener, so later focus changes arrive in
        // onAudioFocusChange.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        //Boolean for Showing Expanded Notification
        bigNotificationEnabled = MusicUtils.supportsBigNotification();
        //Boolean For Enabling The Remote Control Client
        mediaSessionEnabled = MusicUtils.supportsRemoteControl();
        timer = new Timer();
        //Listener that follows when a song completes playback
        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));

        super.onCreate();

    }
    /**
     * Returns {current position in ms, duration in ms, percent played}, all zero when there is no
     * player. Percent uses integer division, so 30000 of 120000 ms gives 25. A zero duration
     * throws ArithmeticException, which leaves the percent at 0 while the two other slots are
     * still filled.
     */
    public static int[] getPlaybackProgress() {

            int[] playbackProgress = new int[3];

            // duration in milliseconds
            if(mediaPlayer!=null) {
                int progressPercent = 0;
                try {
                    progressPercent = (mediaPlayer.getCurrentPosition() * 100 /
                            mediaPlayer.getDuration());
                } catch(ArithmeticException e) {
                    // unknown duration
                }
                playbackProgress[2] = progressPercent;

                playbackProgress[0] = mediaPlayer.getCurrentPosition();

                playbackProgress[1] = mediaPlayer.getDuration();

            }
            return playbackProgress;

    }

    /**
     * Scans every running service the ActivityManager reports, with no limit on the count, and
     * compares fully qualified class names. onDestroy uses it to decide whether to stop
     * GestureService.
     */
    boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager)
                getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service :
                manager.getRunningServices(
                        Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(
                    service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("NewApi")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("ILLIMASMS", "service ");
        // Each start request sends the UPDATE_POSITION broadcast with "ii" set to 2. It is the
        // same action playSong sends with 100 for remote playback.
        Intent i = new Intent();
        i.setAction("in.lanrerio.s9musicplayer.UPDATE_POSITION");
        Bundle bi = new Bundle();
        bi.putInt("ii", 2);
        i.putExtras(bi);
        sendBroadcast(i);
        //Checks Whether The User Enabled Shuffle Play
        if (getSharedPreferences("shuffle", MODE_PRIVATE).getBoolean("shuffle", false)) {
            shuffleEnabled = true;
            shuffleSeed = getSharedPreferences("shuffle", MODE_PRIVATE).getLong("seed", 0);
        } else {
            shuffleEnabled = false;
        }
        //Registers A Receiver Whenever A Headphone Is Attached Or Detached
        IntentFilter receiverFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        // Unregistered in onDestroy, which catches the IllegalArgumentException raised when no
        // registration took place.
        registerReceiver(headsetReceiver, receiverFilter);

        try {
            //If Shuffle Enabled Then
            if (shuffleEnabled) {
                // The existing shuffled list is reused when it is present and currentPosition is
                // inside it. A null list or an out-of-range index throws, and the catch rebuilds
                // the list from all songs with the saved seed and reads the same position again.
                // If that read also fails, the exception reaches the outer catch.
                try {
                    //Try to get Current Song And Init base Song list For Previous n Next
                    currentSong = PlayerState.shuffledSongs.get(PlayerState.currentPosition);
                    PlayerState.songQueue = (ArrayList<Song>) PlayerState.shuffledSongs;
                } catch (Exception e) {
                    //No shuffled list yet: load all songs and shuffle them with the saved seed
                    ArrayList<Song> songs = MusicUtils.getAllSongs(this);
                    Collections.shuffle(songs, new Random(shuffleSeed));
                    PlayerState.shuffledSongs = songs;
                    //Init Current Song Variable
                    currentSong = PlayerState.shuffledSongs.get(PlayerState.currentPosition);
                    //Init base Song list For Previous n Next
                    PlayerState.songQueue = (ArrayList<Song>) PlayerState.shuffledSongs;
                }
            } else {
                //If Shuffle Was Not Enabled
                final SharedPreferences sp = getSharedPreferences("noti", MODE_PRIVATE);
                //Get Type Of song list (Album ,Genre , folder , nd So)
                if (sp.getInt("status", 0) == 0) {
                    currentType = "";
                } else if (sp.getInt("status", 0) == 1) {
                    currentType = "albumb";
                } else if (sp.getInt("status", 0) == 4) {
                    currentType = "genre";
                } else if (sp.getInt("status", 0) == 5) {
                    currentType = "playlist";
                } else if (sp.getInt("status", 0) == 6) {
                    currentType = "folder";
                } else if (sp.getInt("status", 0) == 7) {
                    currentType = "fav";
                } else if (sp.getInt("status", 0) == 8) {
                    currentType = "intent";
                } else {
                    currentType = "artist";
                }
                if (currentType.equals("albumb")) {
                    // Lists are loaded only while empty, so a list already filled elsewhere is
                    // kept and indexed by currentPosition. Example: with status 1 and an empty
                    // albumSongs, the album named by "name" and "artname" is loaded, becomes
                    // songQueue, and its entry at currentPosition becomes currentSong.
                    if (PlayerState.albumSongs.size() == 0) {
                        PlayerState.albumSongs = MusicUtils.getAlbumSongs(getApplicationContext(), sp.getString("name", ""), sp.getString("artname", ""));
                    }
                        Log.d("position_in_service",""+PlayerState.currentPosition);
                        PlayerState.songQueue = PlayerState.albumSongs;
                        currentSong = PlayerState.albumSongs.get(PlayerState.currentPosition);
                } else if (currentType.equals("playlist")) {
                    if (PlayerState.playlistSongs.size() == 0) {
                        PlayerState.playlistSongs = MusicUtils.getPlaylistSongs(this, sp.getLong("playid", 0));
                    }
                    PlayerState.songQueue = (ArrayList<Song>) PlayerState.playlistSongs;
                    currentSong = PlayerState.playlistSongs.get(PlayerState.currentPosition);
                } else if (currentType.equals("artist")) {
                    if (PlayerState.artistSongs.size() == 0) {
                        PlayerState.artistSongs = MusicUtils.getArtistSongs(getApplicationContext(), sp.getString("artname", ""));
                    }
                    PlayerState.songQueue = PlayerState.artistSongs;
                    currentSong = PlayerState.artistSongs.get(PlayerState.currentPosition);
                } else if (currentType.equals("genre")) {
                    if (PlayerState.genreSongs.size() == 0) {
                        PlayerState.genreSongs = MusicUtils.getGenreSongs(getApplicationContext(), sp.getLong("genid", 0));
                    }
                    PlayerState.songQueue = PlayerState.genreSongs;
                    currentSong = PlayerState.genreSongs.get(PlayerState.currentPosition);
                } else if (currentType.equals("folder")) {
                    // The folder song is picked by the saved "position_folder" rather than by
                    // currentPosition. songQueue is left as it was.
                    currentSong = MusicUtils.getSongFromPath(PlayerState.folderPaths.get(sp.getInt("position_folder", 0)), this);
                    PlayerState.folderSong = currentSong;
                    PlayerState.folderQueue = PlayerState.folderPaths;
                } else if (currentType.equals("fav")) {
                    // Favourites are read from SongListDatabase on every start instead of being
                    // cached, and songQueue keeps whatever list it already held.
                    PlayerState.favouriteSongs = (new SongListDatabase(this)).getSongs();
                    currentSong = PlayerState.favouriteSongs.get(PlayerState.currentPosition);
                } else if (currentType.equals("intent")) {
                    // The intent case plays a single path and does not touch songQueue.
                    currentSong = MusicUtils.getSongFromPath(PlayerState.intentPath, this);
                } else {
                    if (PlayerState.allSongs.size() == 0) {
                        PlayerState.allSongs = MusicUtils.getAllSongs(this);
                    }
                    currentSong = PlayerState.allSongs.get(PlayerState.currentPosition);
                    PlayerState.songQueue = PlayerState.allSongs;
                }
            }
            //Registers the media button receiver and remote control client
            if (mediaSessionEnabled) {
                // mediaSessionEnabled comes from MusicUtils.supportsRemoteControl in onCreate.
                // Without it no RemoteControlClient exists, and playSong skips the metadata
                // update.
                registerMediaButton();
            }

            // A null currentSong throws here, and the request ends in the outer catch before
            // playback or the notification.
            String songPath = currentSong.getPath();
            //Starts playback only when the player is not paused
            if (!PlayerState.isPaused)
                playSong(songPath, currentSong);
            updateNotification();
            //Database Of Songs Played, when one starts playing
            if (!PlayerState.isPaused)
                new PlayHistoryDatabase(this).recordPlay(new Album(currentSong.getId(), currentSong.toString(), currentSong.getArtist(), currentSong.getAlbum(), currentSong.getAlbumId() + "", currentSong.getDisplayName(), currentSong.getPath(), currentSong.getPath(), currentSong.getDuration() + "", 0), (int) currentSong.getId());
            // New handlers are published through PlayerState on each start, so other components
            // post load, seek and control messages to this instance. Handler(Callback) binds to
            // the calling thread's looper, which for onStartCommand is the main thread.
            PlayerState.songLoadHandler = new Handler(new SongLoadHandler(this));
            PlayerState.seekHandler = new Handler(new SeekHandler(this));
            PlayerState.playbackControlHandler = new Handler(new PlaybackControlHandler(this));
        }catch(Exception e){
            e.printStackTrace();
        }

        //Not sticky
        return START_NOT_STICKY;
    }

    /**
     * Returns null before onCreate has run or after onDestroy has released the player.
     */
    public static MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }
    ExecutorService executor;
    @SuppressLint("NewApi")
    final void updateNotification() {
        String name = "";
        String albr = "";
        // Album ID 0 and the empty strings are what the notification shows when a lookup below
        // fails.
        Long albId = Long.valueOf("0");
        final SharedPreferences sp = getSharedPreferences("noti", MODE_PRIVATE);
        // The shuffle branch reads the preference directly rather than the shuffleEnabled field,
        // and rebuilds the shuffled list only when it is empty.
        if (getSharedPreferences("shuffle", MODE_PRIVATE).getBoolean("shuffle", false)) {
            if (PlayerState.shuffledSongs.size() == 0) {
                ArrayList<Song> songs = MusicUtils.getAllSongs(this);
                Collections.shuffle(songs, new Random(shuffleSeed));
                PlayerState.shuffledSongs = songs;
            }
            name = PlayerState.shuffledSongs.get(PlayerState.currentPosition).getTitle();
            albr = PlayerState.shuffledSongs.get(PlayerState.currentPosition).getAlbum();
            albId = PlayerState.shuffledSongs.get(PlayerState.currentPosition).getAlbumId();
        } else {
            // Outside shuffle, currentType has to be set already by onStartCommand. In most
            // branches an out-of-range index leaves the text empty and the album ID 0.
            if (currentType.equals("albumb")) {
                if (PlayerState.albumSongs.size() == 0) {
                    PlayerState.albumSongs = MusicUtils.getAlbumSongs(getApplicationContext(), sp.getString("name", ""), sp.getString("artname", ""));
                }
                try {
                    name = PlayerState.albumSongs.get(PlayerState.currentPosition).getTitle();
                    albr = PlayerState.albumSongs.get(PlayerState.currentPosition).getAlbum();
                    albId = PlayerState.albumSongs.get(PlayerState.currentPosition).getAlbumId();
                } catch (IndexOutOfBoundsException e) {
                }
            } else if (currentType.equals("artist")) {
                if (PlayerState.artistSongs.size() == 0) {
                    PlayerState.artistSongs = MusicUtils.getArtistSongs(getApplicationContext(), sp.getString("artname", ""));
                }
                try {
                    name = PlayerState.artistSongs.get(PlayerState.currentPosition).getTitle();
                    albId = PlayerState.artistSongs.get(PlayerState.currentPosition).getAlbumId();
                    albr = PlayerState.artistSongs.get(PlayerState.currentPosition).getAlbum();
                } catch (IndexOutOfBoundsException e) {
                    albr = "";
                }
            } else if (currentType.equals("genre")) {
                if (PlayerState.genreSongs.size() == 0) {
                    PlayerState.genreSongs = MusicUtils.getGenreSongs(getApplicationContext(), sp.getLong("genid", 0));
                }
                try {
                    name = PlayerState.genreSongs.get(PlayerState.currentPosition).getTitle();
                    albr = PlayerState.genreSongs.get(PlayerState.currentPosition).getAlbum();
                    albId = PlayerState.genreSongs.get(PlayerState.currentPosition).getAlbumId();
                } catch (IndexOutOfBoundsException e) {
                }
            } else if (currentType.equals("playlist")) {
                if (PlayerState.playlistSongs.size() == 0) {
                    PlayerState.playlistSongs = MusicUtils.getPlaylistSongs(this, sp.getLong("playid", 0));
                }
                try {
                    name = PlayerState.playlistSongs.get(PlayerState.currentPosition).getTitle();
                    albr = PlayerState.playlistSongs.get(PlayerState.currentPosition).getAlbum();
                    albId = PlayerState.playlistSongs.get(PlayerState.currentPosition).getAlbumId();
                } catch (IndexOutOfBoundsException e) {
                }
            } else if (currentType.equals("folder")) {
                // The folder song is looked up only when none is cached, using the saved
                // "position_folder" and not currentPosition.
                if (PlayerState.folderSong == null) {
                    currentSong = MusicUtils.getSongFromPath(PlayerState.folderPaths.get(sp.getInt("position_folder", 0)), this);
                    PlayerState.folderSong = currentSong;
                }
                try {
                    name = PlayerState.folderSong.getTitle();
                    albr = PlayerState.folderSong.getAlbum();
                    albId = PlayerState.folderSong.getAlbumId();
                } catch (IndexOutOfBoundsException e) {
                }
            } else if (currentType.equals("fav")) {
                // Unlike onStartCommand, favourites are loaded here only when the list is null.
                // The album ID is taken from currentSong rather than from the list entry.
                if (PlayerState.favouriteSongs == null) {
                    PlayerState.favouriteSongs = (new SongListDatabase(this)).getSongs();
                    currentSong = PlayerState.favouriteSongs.get(PlayerState.currentPosition);
                }
                try {
                    name = PlayerState.favouriteSongs.get(PlayerState.currentPosition).getTitle();
                    albr = PlayerState.favouriteSongs.get(PlayerState.currentPosition).getAlbum();
                    albId = currentSong.getAlbumId();
                } catch (IndexOutOfBoundsException e) {

                }
            } else if (currentType.equals("intent")) {
                try {
                    name = currentSong.getTitle();
                    albr = currentSong.getAlbum();
                    albId = currentSong.getAlbumId();
                } catch (IndexOutOfBoundsException e) {

                }
            } else {
                if (PlayerState.allSongs.size() == 0) {
                    PlayerState.allSongs = MusicUtils.getAllSongs(getApplicationContext());
                }
                try {
                    name = PlayerState.allSongs.get(PlayerState.currentPosition).getTitle();
                    albr = PlayerState.allSongs.get(PlayerState.currentPosition).getAlbum();
                    albId = PlayerState.allSongs.get(PlayerState.currentPosition).getAlbumId();
                } catch (IndexOutOfBoundsException e) {
                    // The all-songs branch falls back to the first song. Example: with 10 songs
                    // and currentPosition 12 it shows song 0. An empty list throws here, and this
                    // method does not catch that.
                    name = PlayerState.allSongs.get(0).getTitle();
                    albr = PlayerState.allSongs.get(0).getAlbum();
                    albId = PlayerState.allSongs.get(0).getAlbumId();
                }
            }
        }

        // New views are built on every call, so nothing from the previous notification, such as
        // which button was hidden, carries over.
        customNotificationView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.custom_notification);
        bigNotificationView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.big_notification);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notification = new NotificationCompat.Builder(getApplicationContext())
                .setSmallIcon(R.drawable.notification)
                .setContentTitle(name)
                .build();
        setNotificationClickIntents(customNotificationView);
        setNotificationClickIntents(bigNotificationView);
        notification.contentView = customNotificationView;
        if (bigNotificationEnabled) {
            notification.bigContentView = bigNotificationView;
        }
        try {
            // If loading or setting the art fails, the error is logged and the notification is
            // still posted without art.
            albumArt = MusicUtils.getAlbumArt(getApplicationContext(), albId);

            notification.contentView.setImageViewBitmap(R.id.imageViewAlbumArt, albumArt);
            if (bigNotificationEnabled) {
                notification.bigContentView.setImageViewBitmap(R.id.imageViewAlbumArt, albumArt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Paused shows Play and hides Pause. Only the playing case adds FLAG_ONGOING_EVENT, and
        // since the notification object is new on each call, the flag never survives into a paused
        // state.
        if (PlayerState.isPaused) {
            Log.d("ELLI","WORK");
            notification.contentView.setViewVisibility(R.id.btnPause, View.GONE);
            notification.contentView.setViewVisibility(R.id.btnPlay, View.VISIBLE);
            if (bigNotificationEnabled) {
                notification.bigContentView.setViewVisibility(R.id.btnPause, View.GONE);
                notification.bigContentView.setViewVisibility(R.id.btnPlay, View.VISIBLE);
            }
        } else {
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            Log.d("ALLI", "WORK");
            notification.contentView.setViewVisibility(R.id.btnPause, View.VISIBLE);
            notification.contentView.setViewVisibility(R.id.btnPlay, View.GONE);
            if (bigNotificationEnabled) {
                notification.bigContentView.setViewVisibility(R.id.btnPause, View.VISIBLE);
                notification.bigContentView.setViewVisibility(R.id.btnPlay, View.GONE);
            }
        }
        notification.contentView.setTextViewText(R.id.textSongName, name);
        notification.contentView.setTextViewText(R.id.textAlbumName, albr);
        if (bigNotificationEnabled) {
            notification.bigContentView.setTextViewText(R.id.textSongName, name);
            notification.bigContentView.setTextViewText(R.id.textAlbumName, albr);
        }
        // Posting under the same notificationId replaces the earlier notification and keeps the
        // service in the foreground.
        startForeground(notificationId, notification);

    }

    /**
     * Wires six views of a layout to broadcasts with distinct actions. All use request code 0, but
     * PendingIntents with different actions are kept apart, so each button gets its own.
     * FLAG_UPDATE_CURRENT reuses an existing PendingIntent for the same action. It is called for
     * both layouts, which share these view IDs.
     */
    public void setNotificationClickIntents(RemoteViews notificationView) {
        Intent previousIntent = new Intent("in.lanrerio.gestureplayer.previous");
        Intent deleteIntent = new Intent("in.lanrerio.gestureplayer.delete");
        Intent pauseIntent = new Intent("in.lanrerio.gestureplayer.pause");
        Intent nextIntent = new Intent("in.lanrerio.gestureplayer.next");
        Intent playIntent = new Intent("in.lanrerio.gestureplayer.play");
        Intent openIntent = new Intent("in.lanrerio.gestureplayer.open");

        PendingIntent pendingPreviousIntent = PendingIntent.getBroadcast(
                getApplicationContext(), 0, previousIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationView.setOnClickPendingIntent(R.id.btnPrevious, pendingPreviousIntent);

        PendingIntent pendingDeleteIntent = PendingIntent.getBroadcast(
                getApplicationContext(), 0, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationView.setOnClickPendingIntent(R.id.btnDelete, pendingDeleteIntent);

        PendingIntent pendingPauseIntent = PendingIntent.getBroadcast(
                getApplicationContext(), 0, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationView.setOnClickPendingIntent(R.id.btnPause, pendingPauseIntent);

        PendingIntent pendingNextIntent = PendingIntent.getBroadcast(
                getApplicationContext(), 0, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationView.setOnClickPendingIntent(R.id.btnNext, pendingNextIntent);

        PendingIntent pendingPlayIntent = PendingIntent.getBroadcast(
                getApplicationContext(), 0, playIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationView.setOnClickPendingIntent(R.id.btnPlay, pendingPlayIntent);

        PendingIntent pendingOpenIntent = PendingIntent.getBroadcast(
                getApplicationContext(), 0, openIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationView.setOnClickPendingIntent(R.id.gf, pendingOpenIntent);

    }

    @Override
    public void onDestroy() {

        if (floatingIcon != null) {
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(floatingIcon);
            floatingIcon = null;
        }

        if (isServiceRunning(GestureService.class)) {
            Intent intent = new Intent(this, GestureService.class);
            stopService(intent);
        }

        try {
            unregisterReceiver(headsetReceiver);
        } catch (IllegalArgumentException ie) {
        }
        if (equalizer != null) {
            equalizer.release();
        }
        if (virtualizer != null) {
            virtualizer.release();
        }
        if (bassBoost != null) {
            bassBoost.release();
        }
        // After abandoning focus the listener gets no more changes, so a later focus gain cannot
        // resume playback through onAudioFocusChange.
        audioManager.abandonAudioFocus(this);
        try {
            // Any failure while releasing the visualizer is swallowed, so the queue below is still
            // saved.
            NowPlayingFragment.releaseVisualizer();
        } catch (Exception ee) {

        }


            //Save Data of Playing Queue
            try {
                // The list is serialised as a raw ArrayList, so the JSON holds each element's
                // fields without a declared element type.
                Gson gson = new Gson();
                SharedPreferences sharedPreferences = getSharedPreferences("playing_queue", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Folder mode saves the path list under "folders". Every other mode saves
                // songQueue under "queue".
                if ("folder".equals(currentType)) {
                    String j2 = gson.toJson(PlayerState.folderQueue, ArrayList.class);
                    editor.putString("folders", j2);
                } else {
                    String j1 = gson.toJson(PlayerState.songQueue, ArrayList.class);
                    editor.putString("queue", j1);
                }
                editor.commit();
            } catch (Exception ee) {
                ee.printStackTrace();
            }
            //Saves the current song index
            SharedPreferences.Editor seedi = getSharedPreferences("noti", MODE_PRIVATE).edit();
            // "sno" gets the current index, as in onCreate, and "duration" is set to 1 in the same
            // write.
            seedi.putInt("sno", PlayerState.currentPosition);
            seedi.putInt("duration", 1);
            seedi.commit();

            // When "end" is true it is reset to false, playback is paused through PlaybackControl
            // and the foreground notification is removed, and the player is kept. Otherwise the
            // player is stopped, released and set to null, so getMediaPlayer returns null
            // afterwards.
            if (getSharedPreferences("end", MODE_PRIVATE).getBoolean("end", false)) {
                Log.d("mini", "mint");
                SharedPreferences.Editor seeidt = getSharedPreferences("end", MODE_PRIVATE).edit();
                seeidt.putBoolean("end", false);
                seeidt.commit();
                PlaybackControl.pause(SongService.this);
                stopForeground(true);
            } else {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                super.onDestroy();
            }

    }

    @SuppressLint("NewApi")
    final void playSong(String songPath, Song currentSong) {
        try {
            if(PlayerState.remotePlaybackEnabled&&PlayerState.remotePlaybackConnected){
                //Sends the song as JSON in a broadcast instead of playing it here
                Gson gson = new Gson();
                String mm = gson.toJson(currentSong,Song.class);
                updateMediaMetadata(currentSong);
                Intent play = new Intent();
                play.setAction("in.lanrerio.s9musicplayer.UPDATE_POSITION");
                Bundle bundle = new Bundle();
                bundle.putInt("ii", 100);
                bundle.putString("media", mm);
                play.putExtras(bundle);
                sendBroadcast(play);
            }else {
                try {
                    if (mediaSessionEnabled && remoteControlClient != null) {
                        updateMediaMetadata(currentSong);
                        remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
                    }
                    // The order reset, setDataSource, prepare, seekTo, start follows MediaPlayer's
                    // states: reset returns it to idle from any state, and seeking or starting
                    // needs a prepared player.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(songPath);
                    mediaPlayer.prepare();
                    SharedPreferences speno = getSharedPreferences("noti", MODE_PRIVATE);
                    mediaPlayer.seekTo(speno.getInt("seek", 0));
                    mediaPlayer.start();
                } catch (IOException e) {
                    // A file that cannot be opened or prepared shows a toast and leaves the player
                    // idle, without trying the next song.
                    Toast.makeText(this, "This song can't be played", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }

            }
        }catch(Exception ee){
            // Any other exception, from either branch, falls back to one local attempt. An
            // exception other than IOException raised there goes up to the caller, which for
            // onStartCommand is its outer catch.
            try {
                if (mediaSessionEnabled && remoteControlClient != null) {
                    updateMediaMetadata(currentSong);
                    remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
                }
                mediaPlayer.reset();
                mediaPlayer.setDataSource(songPath);
                mediaPlayer.prepare();
                SharedPreferences speno = getSharedPreferences("noti", MODE_PRIVATE);
                mediaPlayer.seekTo(speno.getInt("seek", 0));
                mediaPlayer.start();
            } catch (IOException e) {
                Toast.makeText(this, "This song can't be played", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }

    }

    @SuppressLint("NewApi")
    private void registerMediaButton() {
        mediaButtonComponent = new ComponentName(getApplicationContext(), new NotificationBroadcast().getReceiverName());
        try {
            // Registration happens once per service instance. If it fails, remoteControlClient
            // stays null and nothing is told to it.
            if (remoteControlClient == null) {
                audioManager.registerMediaButtonEventReceiver(mediaButtonComponent);
                Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
                mediaButtonIntent.setComponent(mediaButtonComponent);
                PendingIntent broadcast = PendingIntent.getBroadcast(this, 0, mediaButtonIntent, 0);
                remoteControlClient = new RemoteControlClient(broadcast);
                audioManager.registerRemoteControlClient(remoteControlClient);
            }
        }catch(Exception ee){
        }
    }
    @SuppressLint("NewApi")
    private void updateMediaMetadata(Song playingItem) {
        if (remoteControlClient == null)
            return;

        RemoteControlClient.MetadataEditor metadataEditor = remoteControlClient.editMetadata(true);
        metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, playingItem.getAlbum());
        metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, playingItem.getArtist());
        metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, playingItem.getTitle());

        //Falls back to a bundled image when the song has no album art
        lockScreenArt = MusicUtils.getAlbumArt(getApplicationContext(), playingItem.getAlbumId());
        if (lockScreenArt == null) {
            lockScreenArt = BitmapFactory.decodeResource(getResources(), R.drawable.blurback);
        }
        metadataEditor.putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, lockScreenArt);

        metadataEditor.apply();

        //Request audio focus for playback
        audioManager.requestAudioFocus(this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
    }
}
