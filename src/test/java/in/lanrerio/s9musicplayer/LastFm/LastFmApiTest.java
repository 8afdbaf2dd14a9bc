/*
 * Points the Last.fm setting at a server that is already stopped, then asks LastFmApi for an
 * artist. It checks that the failure arrives as onNoArtistInfo on the main thread and that no info
 * is given.
 */
package in.lanrerio.s9musicplayer.LastFm;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LastFmApiTest {

    @Test
    public void unreachableServiceAnswersNoResultOnTheMainThread() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The setting points at a stand-in that is gone again.
        LastFmStandIn.start(context).stop();
        Answer answer = new Answer();

        LastFmApi.getInstance(context).requestArtistInfo(new ArtistInfoRequest("Ana Reyes"), answer);
        // Polls for up to 500 rounds of 10 ms real sleep, about five seconds, running main-looper
        // tasks each round so that a callback posted there can run.
        for (int i = 0; i < 500 && !answer.done; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(answer.noResult);
        assertNull(answer.info);
    }

    static class Answer implements LastFmCallback {
        LastFmArtistInfo info;
        boolean noResult;
        /**
         * Read by the polling loop to stop early once either callback has fired.
         */
        volatile boolean done;

        @Override
        public void onArtistInfo(LastFmArtistInfo info) {
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            this.info = info;
            done = true;
        }

        @Override
        public void onNoArtistInfo() {
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            noResult = true;
            done = true;
        }
    }
}
