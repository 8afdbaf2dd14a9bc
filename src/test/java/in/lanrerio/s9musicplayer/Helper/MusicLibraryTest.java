/*
 * Reads songs through MusicUtils after registering MediaStoreStandIn and checks the lists it
 * returns. Album songs come in the order saved in the preferences and can be narrowed by an artist
 * name. Artist songs come in the same order whether found by name or by id text. A song built from
 * a file path gets its tags from the library, or else gets its file name.
 */
package in.lanrerio.s9musicplayer.Helper;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import in.lanrerio.s9musicplayer.media.MediaStoreStandIn;

@RunWith(RobolectricTestRunner.class)
public class MusicLibraryTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        MediaStoreStandIn.register();
    }

    /**
     * Writes a sort clause into the named preferences file; commit is synchronous, so the value is
     * stored before the next MusicUtils call reads it.
     */
    private void order(String prefs, String key, String value) {
        context.getSharedPreferences(prefs, 0).edit().putString(key, value).commit();
    }

    private static List<String> titles(List<Song> songs) {
        List<String> titles = new ArrayList<>();
        for (Song song : songs) titles.add(song.getTitle());
        return titles;
    }

    @Test
    public void albumAndArtistSongsFilterAndSort() {
        order("al_order", "order_alb", MediaStore.Audio.AudioColumns.TRACK + ", " + MediaStore.Audio.AudioColumns.TITLE_KEY);
        // An empty artist name gives the whole album, sorted by track number and then by title
        // key.
        assertEquals(List.of("Morning Light", "Harbour Walls", "Low Tide"),
                titles(MusicUtils.getAlbumSongs(context, "Coastline", "")));
        // An artist with no songs on the album gives an empty list rather than the whole album.
        assertEquals(0, MusicUtils.getAlbumSongs(context, "Coastline", "Milo Brandt").size());

        // Newest first, so Signal must be the most recently added of the artist's five songs.
        order("al_order", "order_art", MediaStore.Audio.AudioColumns.DATE_ADDED + " DESC");
        ArrayList<Song> byName = MusicUtils.getArtistSongs(context, "Ana Reyes");
        assertEquals("Signal", byName.get(0).getTitle());
        assertEquals(5, byName.size());
        // The playlist picker passes the artist's id as text.
        String artistId = byName.get(0).getArtistId();
        assertEquals(titles(byName), titles(MusicUtils.getArtistSongs(context, artistId)));
    }

    @Test
    public void songFromPathFindsTheTrackOrNamesTheFile() {
        Song known = MusicUtils.getSongFromPath("/storage/emulated/0/Download/Kettle Song.mp3", context);
        assertEquals("Kettle Song", known.getTitle());
        assertEquals("Milo Brandt", known.getArtist());
        // A path with no library row still gives a song: its title is the file name with the
        // extension kept, and its path is the one passed in.
        Song unknown = MusicUtils.getSongFromPath("/sdcard/Other/voice note.mp3", context);
        assertEquals("voice note.mp3", unknown.getTitle());
        assertEquals("/sdcard/Other/voice note.mp3", unknown.getPath());
    }

}
