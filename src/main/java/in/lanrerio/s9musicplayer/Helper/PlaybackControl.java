package in.lanrerio.s9musicplayer.Helper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.Servicies.SongService;

/**
 * Player commands of the screens, the notification and the service. They reach SongService
 * through the three Handlers it installs in PlayerState: playbackControlHandler takes the command
 * string, songLoadHandler plays the song at PlayerState.currentPosition, seekHandler seeks to
 * PlayerState.seekProgress. A command that needs a song starts SongService when it is not running.
 */
public class PlaybackControl {

    public static void play(Context context) {
        PlayerState.isPaused = false;
        if (!isServiceRunning()) {
            context.startService(new Intent(context, SongService.class));
        } else {
            PlayerState.playbackControlHandler.obtainMessage(0, context.getString(R.string.play)).sendToTarget();
        }
    }

    public static void resume(Context context) {
        play(context);
    }

    public static void pause(Context context) {
        if (isServiceRunning()) {
            PlayerState.playbackControlHandler.obtainMessage(0, context.getString(R.string.pause)).sendToTarget();
        }
    }

    public static void pauseForHeadset(Context context) {
        pause(context);
    }

    public static void stop(Context context) {
        if (isServiceRunning()) {
            PlayerState.playbackControlHandler.obtainMessage(0, "stop").sendToTarget();
        }
    }

    public static void stopPlayback(Context context) {
        stop(context);
    }

    /**
     * percent is the seek bar's progress, 0 to 100 of the track.
     */
    public static void seekTo(Context context, int percent) {
        PlayerState.seekProgress = percent;
        if (isServiceRunning()) {
            PlayerState.seekHandler.sendEmptyMessage(0);
        }
    }

    /**
     * status is the play mode of "noti" (11 with shuffle). Repeat "one" plays the same song again,
     * "on" goes from the last song to the first, and "off" stops at the end of the list: the first
     * song is loaded and paused.
     */
    public static void playNext(Context context, int status, boolean shuffle, String repeat) {
        int size = playingListSize(status, shuffle);
        int index = PlayerState.currentPosition;
        if ("one".equals(repeat)) {
            loadSong(context, index);
        } else if (index + 1 < size) {
            loadSong(context, index + 1);
        } else {
            loadSong(context, 0);
            if (!"on".equals(repeat)) {
                PlayerState.isPaused = true;
                pause(context);
            }
        }
    }

    public static void next(Context context, int status, boolean shuffle, String repeat) {
        playNext(context, status, shuffle, repeat);
    }

    /**
     * From the first song it goes to the last one.
     */
    public static void playPrevious(Context context, int status) {
        boolean shuffle = context.getSharedPreferences("shuffle", Context.MODE_PRIVATE).getBoolean("shuffle", false);
        int index = PlayerState.currentPosition - 1;
        if (index < 0) {
            index = Math.max(playingListSize(status, shuffle) - 1, 0);
        }
        loadSong(context, index);
    }

    public static void previous(Context context, int status) {
        playPrevious(context, status);
    }

    private static boolean isServiceRunning() {
        return PlayerState.songLoadHandler != null && SongService.getMediaPlayer() != null;
    }

    /**
     * The play modes of SongService: 0 all songs, 1 album, 4 genre, 5 playlist, 6 folder, 7 saved,
     * 8 a single file, 11 shuffled, any other the artist.
     */
    private static int playingListSize(int status, boolean shuffle) {
        if (shuffle || status == 11) {
            return PlayerState.shuffledSongs.size();
        }
        switch (status) {
            case 0:
                return PlayerState.allSongs.size();
            case 1:
                return PlayerState.albumSongs.size();
            case 4:
                return PlayerState.genreSongs.size();
            case 5:
                return PlayerState.playlistSongs.size();
            case 6:
                return PlayerState.folderPaths.size();
            case 7:
                return PlayerState.favouriteSongs == null ? 0 : PlayerState.favouriteSongs.size();
            case 8:
                return 1;
            default:
                return PlayerState.artistSongs.size();
        }
    }

    /**
     * Saves the index with the seek reset, so the song starts from its beginning, and plays it.
     */
    private static void loadSong(Context context, int index) {
        PlayerState.currentPosition = index;
        PlayerState.isPaused = false;
        SharedPreferences.Editor editor = context.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
        editor.putInt("sno", index);
        // a restarted service takes the folder song from here
        editor.putInt("position_folder", index);
        editor.putInt("seek", 0);
        editor.commit();
        if (isServiceRunning()) {
            PlayerState.songLoadHandler.sendEmptyMessage(0);
        } else {
            context.startService(new Intent(context, SongService.class));
        }
    }
}
