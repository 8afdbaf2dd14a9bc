/*
 * play() starts one library song through PlaybackTest, with its index stored under "sno", and is
 * public so other tests can reuse it. The test opens the showcase from MainActivity's item click
 * and checks its title and album art. It then toggles playback with click_main, sends a
 * song-change broadcast and backs out while ads are still shown.
 */
package in.lanrerio.s9musicplayer.Activities;

import static in.lanrerio.s9musicplayer.Servicies.PlaybackTest.assertPlaying;
import static in.lanrerio.s9musicplayer.Servicies.PlaybackTest.idle;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.Servicies.PlaybackTest;
import in.lanrerio.s9musicplayer.Servicies.SongService;
import in.lanrerio.s9musicplayer.media.MediaStoreStandIn;

/** The showcase row opens the full-screen view of the playing song; a tap pauses and resumes. */
@RunWith(RobolectricTestRunner.class)
public class ShowcaseTest {

    /** Plays the song at index of all songs, as a tapped row does, with the service running. */
    public static List<Song> play(int index) {
        Context context = RuntimeEnvironment.getApplication();
        MediaStoreStandIn.register();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200000, 0));
        PlaybackTest.resetPlayerState();
        List<Song> library = MusicUtils.getAllSongs(context);
        // "sno" is written before the start, so the service and the screens read index as the
        // current song.
        context.getSharedPreferences("noti", 0).edit().putInt("sno", index).commit();
        PlaybackTest.start(index);
        PlaybackTest.listAsRunning(context);
        idle();
        return library;
    }

    @Test
    public void theShowcaseShowsThePlayingSongAndATapPausesAndResumes() {
        List<Song> library = play(2);
        // Ads left on here are what make the back press at the end create an interstitial ad.
        PlayerState.adsRemoved = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Item 12 with no view is the click that starts ShowcaseActivty, as the next started
        // intent shows.
        main.onItemClick(null, 12);
        Intent opened = shadowOf(main).getNextStartedActivity();
        ShowcaseActivty showcase = Robolectric.buildActivity(ShowcaseActivty.class, opened).setup().get();
        idle();

        TextView name = showcase.findViewById(R.id.song_name);
        assertTrue(name.getText().toString(), name.getText().toString().startsWith(library.get(2).getTitle()));
        ImageView art = showcase.findViewById(R.id.album_art);
        assertNotNull(ShowcaseActivty.albumArt);
        // assertSame requires the very bitmap held in the static albumArt, not an equal copy.
        assertSame(ShowcaseActivty.albumArt, ((BitmapDrawable) art.getDrawable()).getBitmap());

        // The first tap on click_main pauses, and the second resumes the same song.
        showcase.findViewById(R.id.click_main).performClick();
        idle();
        assertPlaying(library.get(2), State.PAUSED);
        showcase.findViewById(R.id.click_main).performClick();
        idle();
        assertPlaying(library.get(2), State.STARTED);

        // A song change in play mode 5 (a playlist, as SongService counts) shows the playlist's song
        PlayerState.playlistSongs = new ArrayList<>(Collections.singletonList(library.get(4)));
        PlayerState.genreSongs = new ArrayList<>(Collections.singletonList(library.get(5)));
        // "sno" 0 picks the only song of the one-element list. Extra "ii" 5 selects playlistSongs,
        // so a wrong choice of genreSongs would show library.get(5) instead of library.get(4).
        showcase.getSharedPreferences("noti", 0).edit().putInt("sno", 0).commit();
        showcase.sendBroadcast(new Intent(" in.lanrerio.s9musicplayer.UPDATE").putExtra("ii", 5));
        idle();
        assertTrue(name.getText().toString(), name.getText().toString().startsWith(library.get(4).getTitle() + " - "));

        showcase.onBackPressed();
        // Unlike the ad-free case in PurchaseActivityTest, the back press leaves an interstitial
        // ad behind and finishes the screen.
        assertNotNull(showcase.interstitialAd);
        assertTrue(showcase.isFinishing());
    }
}
