/*
 * Adds QueueDrawer to a bare FragmentActivity's content view. It checks that the list shows the
 * three queued titles in order and shows the visualiser only on the row at
 * PlayerState.currentPosition. The queue and position are set in the static PlayerState before the
 * fragment is added.
 */
package in.lanrerio.s9musicplayer.Fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.media.MediaStoreStandIn;

/** The queue drawer shows the playing queue and marks the playing row. */
@RunWith(RobolectricTestRunner.class)
public class QueueDrawerTest {

    private static List<String> rows(RecyclerView list) {
        // Idling first lets pending layout run, so the rows exist as children.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        // Only laid-out children are read; the three queued rows are expected to be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.songname)).getText().toString());
        }
        return rows;
    }

    @Test
    public void thePlayingRowIsMarked() {
        MediaStoreStandIn.register();
        List<Song> library = MusicUtils.getAllSongs(org.robolectric.RuntimeEnvironment.getApplication());
        PlayerState.songQueue = new ArrayList<>(library.subList(0, 3));
        // Position 2 is the third row, the one expected to show the visualiser.
        PlayerState.currentPosition = 2;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QueueDrawer drawer = new QueueDrawer();
        // commitNow adds the fragment at once, so its list can be looked up on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, drawer).commitNow();
        RecyclerView list = activity.findViewById(R.id.queue_rec);
        String a = library.get(0).getTitle(), b = library.get(1).getTitle(), c = library.get(2).getTitle();
        assertEquals(Arrays.asList(a, b, c), rows(list));
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.visualiser).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.visualiser).getVisibility());

    }
}
