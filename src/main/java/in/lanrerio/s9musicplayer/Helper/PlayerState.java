package in.lanrerio.s9musicplayer.Helper;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's shared state: the song lists of each source, the queues, the current index and
 * flags, and the handlers the running SongService installs for PlaybackControl.
 */
public class PlayerState {

    // Song lists of the play sources and of the library tabs
    public static ArrayList<Song> allSongs = new ArrayList<>();
    public static ArrayList<Song> songs = new ArrayList<>();
    public static ArrayList<Song> folderSongs = new ArrayList<>();
    public static ArrayList<Song> folderPlayList = new ArrayList<>();
    public static ArrayList<Song> albumSongs = new ArrayList<>();
    public static ArrayList<Song> artistSongs = new ArrayList<>();
    public static ArrayList<Song> genreSongs = new ArrayList<>();
    public static List<Song> playlistSongs = new ArrayList<>();
    public static List<Song> shuffledSongs = new ArrayList<>();
    /** Loaded from SongListDatabase while null. */
    public static List<Song> favouriteSongs = null;
    /** The last folder song; looked up again while null. */
    public static Song folderSong = null;
    public static ArrayList<Song> currentList = new ArrayList<>();
    public static ArrayList<Song> albums = new ArrayList<>();
    public static ArrayList<Song> artists = new ArrayList<>();
    public static ArrayList<Song> artistAlbums = new ArrayList<>();
    public static ArrayList<Song> genres = new ArrayList<>();
    public static ArrayList<Song> playlists = new ArrayList<>();

    // Queues
    public static ArrayList<Song> songQueue = new ArrayList<>();
    public static ArrayList<Song> albumQueue = new ArrayList<>();
    public static ArrayList<Song> artistQueue = new ArrayList<>();
    public static List<Song> playlistQueue = new ArrayList<>();
    public static List<Song> genreQueue = new ArrayList<>();
    public static ArrayList<Song> loadedQueue = new ArrayList<>();
    public static List<Song> gesturesQueue = new ArrayList<>();
    public static List<Song> defaultQueue = new ArrayList<>();

    // File paths
    /** Songs of the opened folder. */
    public static ArrayList<String> folderPaths = new ArrayList<>();
    /** One song per folder of the folders tab. */
    public static ArrayList<String> folderSongPaths = new ArrayList<>();
    public static ArrayList<String> folderQueue = new ArrayList<>();
    public static ArrayList<String> folderList = new ArrayList<>();
    public static ArrayList<String> pathQueue = new ArrayList<>();
    public static ArrayList<String> folders = new ArrayList<>();
    public static ArrayList<String> currentFolders = new ArrayList<>();

    /** Index of the current song in the active list. */
    public static int currentPosition = 0;
    /** Seek-bar percent for the seek handler. */
    public static int seekProgress = 0;
    public static boolean isPaused = false;
    public static boolean shuffleOn = false;
    public static boolean queueEdited = false;
    public static boolean queueFlag = false;
    public static boolean noSong = false;
    public static boolean adsRemoved = false;
    public static boolean remotePlaybackEnabled = false;
    public static boolean remotePlaybackConnected = false;
    /** Path of a file opened from another app. */
    public static String intentPath = "";

    public static Handler songLoadHandler = null;
    public static Handler seekHandler = null;
    public static Handler playbackControlHandler = null;

    // SharedPreferences file names
    public static final String prefsName = "gesture_view";
    public static final String gesturePrefsName = prefsName;
    public static final String floatingIconStatusPrefs = prefsName;
    public static final String bubblePrefs = "bubble";
    public static final String floatingIconPrefs = bubblePrefs;
    public static final String infoPrefs = "info";
}
