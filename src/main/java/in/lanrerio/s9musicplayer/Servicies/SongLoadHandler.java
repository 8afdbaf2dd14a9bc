/*
 * Loads the song at the shared index PlayerState.currentPosition and hands it to SongService for
 * playback. It first saves the index as sno in the "noti" preferences and broadcasts
 * UPDATE_POSITION, then picks a source list. Shuffle wins over currentType, and each cached
 * PlayerState list is filled from MusicUtils only when it is empty, using keys stored in the
 * "noti" preferences. After updating the notification and recording a history play, it calls
 * playSong and broadcasts UPDATE with an ii value chosen by source.
 */
package in.lanrerio.s9musicplayer.Servicies;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import in.lanrerio.s9musicplayer.Helper.Album;
import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.c.PlayHistoryDatabase;
import in.lanrerio.s9musicplayer.c.SongListDatabase;

/**
 * Resolves the song at PlayerState.currentPosition for the active source, starts it and broadcasts
 * the change. Returning false lets the Handler's own handleMessage run as well.
 */
class SongLoadHandler implements Handler.Callback {
    final SongService songService;

    SongLoadHandler(SongService service) {
        this.songService = service;
    }

    @Override
    public boolean handleMessage(Message message) {
        // sno is written before any lookup, so it holds the new index even when a lookup below
        // throws.
        SharedPreferences.Editor editorUpdateData = songService.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
        editorUpdateData.putInt("sno", PlayerState.currentPosition);
        editorUpdateData.commit();
        // The same "noti" store supplies name, artname, playid and genid for the list lookups
        // below.
        SharedPreferences prefsNoti = songService.getSharedPreferences("noti", Context.MODE_PRIVATE);
        Intent intentUpdated = new Intent();
        // UPDATE_POSITION goes out before the song is resolved, so listeners get it even if a
        // lookup or playSong below throws.
        intentUpdated.setAction("in.lanrerio.s9musicplayer.UPDATE_POSITION");
        Bundle b = new Bundle();
        b.putInt("ii", 1);
        intentUpdated.putExtras(b);
        songService.sendBroadcast(intentUpdated);
        // Pick the song at the current index from the list of the active source
        if (songService.shuffleEnabled) {
            // Lists are rebuilt only when empty. A non-empty cached list is reused as it stands,
            // so emptying it is what forces a reload for a new source.
            if (PlayerState.shuffledSongs.size() == 0) {
                ArrayList<Song> arraySong = MusicUtils.getAllSongs(songService);
                // Seeding Random with shuffleSeed makes a rebuild give the same order for the same
                // seed and the same song order from getAllSongs, so stored indices still point at
                // the same songs.
                Collections.shuffle(arraySong, new Random(songService.shuffleSeed));
                PlayerState.shuffledSongs = arraySong;
            }
            // currentPosition must be within the chosen list. Nothing here bounds it, and get()
            // throws outside that range.
            songService.currentSong = PlayerState.shuffledSongs.get(PlayerState.currentPosition);
        } else if (songService.currentType.equals("albumb")) {
            if (PlayerState.albumSongs.size() == 0) {
                // Album songs are looked up by the album name and artist name saved in
                // preferences, and each defaults to an empty string.
                PlayerState.albumSongs = MusicUtils.getAlbumSongs(songService.getApplicationContext(), prefsNoti.getString("name", ""), prefsNoti.getString("artname", ""));
            }
            songService.currentSong = PlayerState.albumSongs.get(PlayerState.currentPosition);
        } else if (songService.currentType.equals("playlist")) {
            if (PlayerState.playlistSongs.size() == 0) {
                // A missing playid falls back to 0, and genid does the same for genres below.
                PlayerState.playlistSongs = MusicUtils.getPlaylistSongs(songService, prefsNoti.getLong("playid", 0));
            }
            songService.currentSong = PlayerState.playlistSongs.get(PlayerState.currentPosition);
        } else if (songService.currentType.equals("artist")) {
            if (PlayerState.artistSongs.size() == 0) {
                PlayerState.artistSongs = MusicUtils.getArtistSongs(songService.getApplicationContext(), prefsNoti.getString("artname", ""));
            }
            songService.currentSong = PlayerState.artistSongs.get(PlayerState.currentPosition);
        } else if (songService.currentType.equals("genre")) {
            if (PlayerState.genreSongs.size() == 0) {
                PlayerState.genreSongs = MusicUtils.getGenreSongs(songService.getApplicationContext(), prefsNoti.getLong("genid", 0));
            }
            songService.currentSong = PlayerState.genreSongs.get(PlayerState.currentPosition);
        } else if (songService.currentType.equals("folder")) {
            // Folders keep no song list here. Each load builds one Song from the path at the index
            // and copies it to PlayerState.folderSong.
            songService.currentSong = MusicUtils.getSongFromPath(PlayerState.folderPaths.get(PlayerState.currentPosition), songService);
            PlayerState.folderSong = songService.currentSong;
        } else if (songService.currentType.equals("fav")) {
            // Favourites are read from SongListDatabase on every load, unlike the cached lists, so
            // changes to the database show up at once.
            PlayerState.favouriteSongs = new SongListDatabase(songService).getSongs();
            songService.currentSong = PlayerState.favouriteSongs.get(PlayerState.currentPosition);
        } else if (songService.currentType.equals("intent")) {
            // The intent source plays its single path and ignores currentPosition.
            songService.currentSong = MusicUtils.getSongFromPath(PlayerState.intentPath, songService);
        } else {
            // Any currentType not matched above falls back to the full song list.
            if (PlayerState.allSongs.size() == 0) {
                // The fallback list is cached like the others, so a later load under an unmatched
                // type reuses it.
                PlayerState.allSongs = MusicUtils.getAllSongs(songService);
            }
            songService.currentSong = PlayerState.allSongs.get(PlayerState.currentPosition);
        }
        String strPath = songService.currentSong.getPath();
        songService.updateNotification();
        // A song that starts playing is a play for the history; one loaded paused, as the first
        // after the last one ends with repeat off, is not.
        if (!PlayerState.isPaused)
            new PlayHistoryDatabase(songService).recordPlay(new Album(songService.currentSong.getId(), songService.currentSong.toString(), songService.currentSong.getArtist(), songService.currentSong.getAlbum(), songService.currentSong.getAlbumId() + "", songService.currentSong.getDisplayName(), songService.currentSong.getPath(), songService.currentSong.getPath(), songService.currentSong.getDuration() + "", 0), (int) songService.currentSong.getId());
        // With shuffle on, playSong sits outside any try, so an exception from it leaves
        // handleMessage. In the other branch the exception is caught and printed, and the UPDATE
        // broadcast is skipped.
        if (songService.shuffleEnabled) {
            songService.playSong(strPath, songService.currentSong);
            Intent intent = new Intent();
            // Shuffle always sends 11 here, the same value SeekHandler sends.
            intent.setAction(" in.lanrerio.s9musicplayer.UPDATE");
            Bundle b1 = new Bundle();
            b1.putInt("ii", 11);
            intent.putExtras(b1);
            songService.sendBroadcast(intent);
        } else {
            try {
                songService.playSong(strPath, songService.currentSong);
                // Values by currentType: albumb 1, artist 2, playlist 4, folder 6, genre 4, fav 7,
                // intent 8, anything else 0.
                if (songService.currentType.equals("albumb")) {
                    Intent intent2 = new Intent();
                    intent2.setAction(" in.lanrerio.s9musicplayer.UPDATE");
                    Bundle b2 = new Bundle();
                    b2.putInt("ii", 1);
                    intent2.putExtras(b2);
                    songService.sendBroadcast(intent2);
                } else if (songService.currentType.equals("artist")) {
                    Intent intent3 = new Intent();
                    intent3.setAction(" in.lanrerio.s9musicplayer.UPDATE");
                    Bundle b3 = new Bundle();
                    b3.putInt("ii", 2);
                    intent3.putExtras(b3);
                    songService.sendBroadcast(intent3);
                } else if (songService.currentType.equals("playlist")) {
                    Intent intent2 = new Intent();
                    intent2.setAction(" in.lanrerio.s9musicplayer.UPDATE");
                    Bundle b2 = new Bundle();
                    b2.putInt("ii", 4);
                    intent2.putExtras(b2);
                    songService.sendBroadcast(intent2);
                } else if (songService.currentType.equals("folder")) {
                    Intent intent3 = new Intent();
                    intent3.setAction(" in.lanrerio.s9musicplayer.UPDATE");
                    Bundle b3 = new Bundle();
                    b3.putInt("ii", 6);
                    intent3.putExtras(b3);
                    songService.sendBroadcast(intent3);
                } else if (songService.currentType.equals("genre")) {
                    Intent intent4 = new Intent();
                    intent4.setAction(" in.lanrerio.s9musicplayer.UPDATE");
                    Bundle b4 = new Bundle();
                    b4.putInt("ii", 4);
                    intent4.putExtras(b4);
                    songService.sendBroadcast(intent4);
                } else if (songService.currentType.equals("fav")) {
                    Intent intent5 = new Intent();
                    intent5.setAction(" in.lanrerio.s9musicplayer.UPDATE");
                    Bundle b5 = new Bundle();
                    b5.putInt("ii", 7);
                    intent5.putExtras(b5);
                    songService.sendBroadcast(intent5);
                } else if (songService.currentType.equals("intent")) {
                    Intent intent6 = new Intent();
                    intent6.setAction(" in.lanrerio.s9musicplayer.UPDATE");
                    Bundle b6 = new Bundle();
                    b6.putInt("ii", 8);
                    intent6.putExtras(b6);
                    songService.sendBroadcast(intent6);
                } else {
                    Intent intent7 = new Intent();
                    intent7.setAction(" in.lanrerio.s9musicplayer.UPDATE");
                    Bundle b7 = new Bundle();
                    b7.putInt("ii", 0);
                    intent7.putExtras(b7);
                    songService.sendBroadcast(intent7);
                }
            } catch (Exception e) {
                // The exception is only printed. currentSong and the index stay as set above, and
                // the method still returns false.
                e.printStackTrace();
            }
        }
        return false;
    }
}
