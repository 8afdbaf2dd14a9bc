package in.lanrerio.s9musicplayer.Helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import in.lanrerio.s9musicplayer.c.PlayHistoryDatabase;
import in.lanrerio.s9musicplayer.media.MediaStoreStandIn;

@RunWith(RobolectricTestRunner.class)
public class MusicLibraryTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        MediaStoreStandIn.register();
    }

    private void order(String prefs, String key, String value) {
        context.getSharedPreferences(prefs, 0).edit().putString(key, value).commit();
    }

    private static List<String> titles(List<Song> songs) {
        List<String> titles = new ArrayList<>();
        for (Song song : songs) titles.add(song.getTitle());
        return titles;
    }

    @Test
    public void libraryListsFollowTheSortOrderTheMenusStore() {
        assertEquals("Anchor", MusicUtils.getSongs(context).get(0).getTitle());
        order("al_order", "order", "duration DESC");
        ArrayList<Song> songs = MusicUtils.getSongs(context);
        assertEquals(10, songs.size());
        assertEquals("City of Glass", songs.get(0).getTitle());
        assertEquals(titles(songs), titles(MusicUtils.getAllSongs(context)));

        order("alb_order", "order", "minyear DESC");
        Song album = MusicUtils.getAlbums(context).get(0);
        assertEquals("Small Rooms", album.getAlbum());
        assertEquals("Milo Brandt", album.getArtist());
        assertEquals(album.getId(), album.getAlbumId());

        order("ar_order", "order", "number_of_tracks DESC");
        ArrayList<Song> artists = MusicUtils.getArtists(context);
        assertEquals("Ana Reyes", artists.get(0).getArtist());
        assertEquals(3, artists.size());
        assertEquals(List.of("Coastline", "Night Trains"), titles(MusicUtils.getArtistAlbums(context, "Ana Reyes")));
    }

    @Test
    public void albumAndArtistSongsFilterAndSort() {
        order("al_order", "order_alb", MediaStore.Audio.AudioColumns.TRACK + ", " + MediaStore.Audio.AudioColumns.TITLE_KEY);
        assertEquals(List.of("Morning Light", "Harbour Walls", "Low Tide"),
                titles(MusicUtils.getAlbumSongs(context, "Coastline", "")));
        assertEquals(0, MusicUtils.getAlbumSongs(context, "Coastline", "Milo Brandt").size());

        order("al_order", "order_art", MediaStore.Audio.AudioColumns.DATE_ADDED + " DESC");
        ArrayList<Song> byName = MusicUtils.getArtistSongs(context, "Ana Reyes");
        assertEquals("Signal", byName.get(0).getTitle());
        assertEquals(5, byName.size());
        // The playlist picker passes the artist's id as text.
        String artistId = byName.get(0).getArtistId();
        assertEquals(titles(byName), titles(MusicUtils.getArtistSongs(context, artistId)));
    }

    @Test
    public void genresListTheirMembers() {
        long rock = -1;
        for (Song genre : MusicUtils.getGenres(context)) {
            if (genre.getName().equals("Rock")) rock = genre.getId();
        }
        assertEquals(List.of("Anchor", "Blue Engine", "Dust and Gold"), titles(MusicUtils.getGenreSongs(context, rock)));
        assertEquals(3, MusicUtils.getGenreSongCount(context, rock));
    }

    @Test
    public void playlistsKeepTheirOrderAndTheFixedRowsPlay() {
        ContentResolver resolver = context.getContentResolver();
        ContentValues name = new ContentValues();
        name.put(MediaStore.Audio.Playlists.NAME, "Road");
        long playlistId = Long.parseLong(resolver.insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, name).getLastPathSegment());
        Uri members = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
        ArrayList<Song> songs = MusicUtils.getSongs(context);
        for (int i = 0; i < 3; i++) {
            ContentValues member = new ContentValues();
            member.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, i + 1);
            member.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, songs.get(i).getId());
            resolver.insert(members, member);
        }
        MediaStore.Audio.Playlists.Members.moveItem(resolver, playlistId, 0, 2);
        ArrayList<Song> playlist = MusicUtils.getPlaylistSongs(context, playlistId);
        assertEquals(List.of(songs.get(1).getTitle(), songs.get(2).getTitle(), songs.get(0).getTitle()), titles(playlist));
        assertEquals(songs.get(0).getId(), playlist.get(2).getId());
        assertEquals(List.of("Road"), titles(MusicUtils.getPlaylists(context)));

        assertEquals("Paper Boats", MusicUtils.getPlaylistSongs(context, -1).get(0).getTitle());
        assertEquals(10, MusicUtils.getPlaylistSongs(context, -1).size());

        PlayHistoryDatabase history = new PlayHistoryDatabase(context);
        for (Song song : new Song[]{songs.get(0), songs.get(1), songs.get(1)}) {
            history.recordPlay(new Album(song.getId(), song.toString(), song.getArtist(), song.getAlbum(),
                    song.getAlbumId() + "", song.getDisplayName(), song.getPath(), song.getPath(), song.getDuration() + "", 0),
                    (int) song.getId());
        }
        ArrayList<Song> mostPlayed = MusicUtils.getPlaylistSongs(context, -2);
        assertEquals(List.of(songs.get(1).getTitle(), songs.get(0).getTitle()), titles(mostPlayed));
        assertEquals(songs.get(1).getPath(), mostPlayed.get(0).getPath());
    }

    @Test
    public void songFromPathFindsTheTrackOrNamesTheFile() {
        Song known = MusicUtils.getSongFromPath("/storage/emulated/0/Download/Kettle Song.mp3", context);
        assertEquals("Kettle Song", known.getTitle());
        assertEquals("Milo Brandt", known.getArtist());
        Song unknown = MusicUtils.getSongFromPath("/sdcard/Other/voice note.mp3", context);
        assertEquals("voice note.mp3", unknown.getTitle());
        assertEquals("/sdcard/Other/voice note.mp3", unknown.getPath());
    }

    @Test
    public void albumArtIsReadFromTheSavedFile() throws Exception {
        long albumId = MusicUtils.getAlbums(context).get(0).getAlbumId();
        assertNull(MusicUtils.getAlbumArt(context, albumId));
        File png = new File(context.getCacheDir(), "art.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues art = new ContentValues();
        art.put("album_id", albumId);
        art.put("_data", png.getAbsolutePath());
        context.getContentResolver().insert(Uri.parse("content://media/external/audio/albumart"), art);
        assertNotNull(MusicUtils.getAlbumArt(context, albumId));
    }
}
