package in.lanrerio.s9musicplayer.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import in.lanrerio.s9musicplayer.Helper.Album;
import in.lanrerio.s9musicplayer.Helper.EqualizerPreset;
import in.lanrerio.s9musicplayer.Helper.GestureEntry;

@RunWith(RobolectricTestRunner.class)
public class LocalDatabasesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void gesturesAreSavedListedAndDeleted() {
        GestureDatabase database = new GestureDatabase(context);
        for (int id = 1; id <= 2; id++) {
            GestureEntry entry = new GestureEntry();
            entry.setName("Rock");
            entry.setCategory("Genre");
            entry.setKey("4" + id);
            entry.setId(id);
            entry.setGestureJson("{\"strokes\":" + id + "}");
            entry.setGestureName("Genre" + id);
            database.saveGesture(entry);
        }
        List<GestureEntry> gestures = database.getGestures();
        assertEquals(2, database.getGestureCount());
        GestureEntry saved = gestures.get(1);
        assertEquals("Rock", saved.getItemName());
        assertEquals("Genre", saved.getType());
        assertEquals("Genre2", saved.getGestureName());
        assertEquals("42", saved.getItemId());
        assertEquals("{\"strokes\":2}", saved.getGestureJson());
        // The gestures tab shows a saved gesture through the row getters.
        assertEquals("Genre", saved.getTitle());
        assertEquals("{\"strokes\":2}", saved.getImage());

        database.deleteGesture(Long.parseLong(saved.getId()));
        assertEquals(1, database.getGestures().size());
        assertEquals("1", database.getGestures().get(0).getId());
    }

    @Test
    public void playsAreCountedAndTheMostPlayedComesFirst() {
        PlayHistoryDatabase database = new PlayHistoryDatabase(context);
        database.recordPlay(new Album(7, "Anchor", "The Quiet Fields", "Open Road", "2", "a.mp3", "/m/a.mp3", 305000 + "", "/m/a.mp3", 0), 7);
        for (int i = 0; i < 2; i++) {
            database.recordPlay(new Album(9, "Signal", "Ana Reyes", "Night Trains", "3", "s.mp3", "/m/s.mp3", 276000 + "", "/m/s.mp3", 0), 9);
        }
        List<Album> played = database.getMostPlayed();
        assertEquals(2, played.size());
        assertEquals("Signal", played.get(0).getName());
        assertEquals(2, played.get(0).getTimes());
        assertEquals(1, played.get(1).getTimes());
        assertEquals("3", played.get(0).getAlbumId());
    }

    @Test
    public void presetAndItsNameAreSavedAndReadBack() {
        NameDatabase names = new NameDatabase(context);
        EqualizerDatabase presets = new EqualizerDatabase(context);
        int id = names.getNameCount();
        presets.savePreset(new EqualizerPreset("MyRock", 20, 18, 15, 12, 25, 0, "My Rock", id));
        names.saveName("My Rock");

        EqualizerPreset preset = presets.getPreset(id);
        assertEquals("MyRock", preset.getName());
        assertEquals("My Rock", preset.getFullName());
        assertEquals(List.of(20, 18, 15, 12, 25), List.of(preset.getBand1(), preset.getBand2(), preset.getBand3(), preset.getBand4(), preset.getBand5()));
        assertEquals(List.of("My Rock"), names.getNames());
        assertEquals(1, names.getNameCount());
        assertNull(presets.getPreset(id + 1).getName());
    }
}
