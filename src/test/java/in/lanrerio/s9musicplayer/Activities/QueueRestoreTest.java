package in.lanrerio.s9musicplayer.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.media.MediaStoreStandIn;

/** The main screen puts the queue the player saved back into its queue drawer, unless it was restarted to swap sides. */
@RunWith(RobolectricTestRunner.class)
public class QueueRestoreTest {

    private static int queueRows(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        for (int wait = 0; wait < 20; wait++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((RecyclerView) activity.findViewById(R.id.queue_rec)).getAdapter().getItemCount();
    }

    @Test
    public void theSavedQueueAndFolderQueueComeBack() {
        Context context = RuntimeEnvironment.getApplication();
        MediaStoreStandIn.register();
        Song first = new Song();
        first.setTitle("Anchor");
        Song second = new Song();
        second.setTitle("Signal");
        context.getSharedPreferences("playing_queue", 0).edit()
                .putString("queue", new Gson().toJson(Arrays.asList(first, second)))
                .putString("folders", new Gson().toJson(Arrays.asList("/storage/emulated/0/Download/Kettle Song.mp3")))
                .commit();
        PlayerState.songQueue = new ArrayList<>();
        assertEquals(0, queueRows(new Intent(context, MainActivity.class).putExtra("swap", true)));
        assertEquals(2, queueRows(new Intent(context, MainActivity.class)));
        context.getSharedPreferences("noti", 0).edit().putInt("status", 1).commit();
        PlayerState.songQueue = new ArrayList<>();
        assertEquals(2, queueRows(new Intent(context, MainActivity.class)));

        context.getSharedPreferences("noti", 0).edit().putInt("status", 6).commit();
        PlayerState.folderQueue = new ArrayList<>();
        assertEquals(1, queueRows(new Intent(context, MainActivity.class)));
    }
}
