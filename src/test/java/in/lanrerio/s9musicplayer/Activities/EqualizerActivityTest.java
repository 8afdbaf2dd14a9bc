/*
 * Robolectric tests of EqualizerActivity run against FiveBandEqualizer, a shadow that answers
 * which band holds a frequency. Each test starts from reset player state and a 200 s media
 * duration. open builds the screen and runs 300 ms of looper time, select picks a preset and does
 * the same, and assertBands reads the five band levels back from the screen's equalizer. The tests
 * reopen the screen, and once restart SongService, to check that settings were saved and are
 * applied again.
 */
package in.lanrerio.s9musicplayer.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.Optional;

import in.lanrerio.s9musicplayer.Library.Croller;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.Servicies.PlaybackTest;
import in.lanrerio.s9musicplayer.Servicies.SongService;
import in.lanrerio.s9musicplayer.media.MediaStoreStandIn;

/**
 * The equalizer screen: bands, presets, saved presets, the effect knobs, the volumes and the
 * on/off switch act on the player's effects and come back when the screen or the player starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EqualizerActivityTest.FiveBandEqualizer.class)
public class EqualizerActivityTest {

    /** A device equalizer with five bands around 60 Hz, 230 Hz, 910 Hz, 3.6 kHz and 14 kHz. */
    @Implements(Equalizer.class)
    public static class FiveBandEqualizer extends ShadowEqualizer {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            // A duplicate in native order reads the request without moving the caller's buffer
            // position or changing its byte order.
            ByteBuffer asked = parameter.duplicate().order(ByteOrder.nativeOrder());
            // Only the 8-byte band-for-frequency query, an int parameter id followed by an int
            // frequency, is answered here; everything else goes to the default shadow.
            if (asked.limit() != 8 || asked.getInt(0) != Equalizer.PARAM_GET_BAND) {
                return super.getDefaultParameter(parameter);
            }
            int milliHertz = asked.getInt(4);
            // The thresholds are 120 Hz, 460 Hz, 1.8 kHz and 7 kHz in milliHertz; for example,
            // getBand(60000) gives band 0 and 910000 gives band 2.
            short band = (short) (milliHertz < 120000 ? 0 : milliHertz < 460000 ? 1 : milliHertz < 1800000 ? 2 : milliHertz < 7000000 ? 3 : 4);
            return Optional.of(ByteBuffer.allocate(2).order(ByteOrder.nativeOrder()).putShort(0, band));
        }
    }

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        MediaStoreStandIn.register();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200000, 0));
        PlaybackTest.resetPlayerState();
    }

    private static void idle() {
        // Advances the paused main looper by 300 ms of fake time, running delayed tasks due by
        // then as well as those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static EqualizerActivity open(Intent intent) {
        EqualizerActivity screen = Robolectric.buildActivity(EqualizerActivity.class, intent).setup().get();
        idle();
        return screen;
    }

    private static void select(EqualizerActivity screen, int position) {
        // The spinner's selection listener runs from a posted task, hence the idle.
        screen.presetSpinner.setSelection(position);
        idle();
    }

    private static void assertBands(EqualizerActivity screen, int... millibels) {
        // Band indexes come from the screen, so the check follows its own mapping of the five bars
        // to device bands.
        short[] bands = {screen.band1Index, screen.band2Index, screen.band3Index, screen.band4Index, screen.band5Index};
        for (int i = 0; i < bands.length; i++) {
            assertEquals("band " + (i + 1), millibels[i], screen.equalizer.getBandLevel(bands[i]));
        }
    }

    @Test
    public void aMovedBandSetsThePlayersEqualizerAndComesBack() {
        // The equalizer is switched on in the saved settings before playback starts.
        context.getSharedPreferences("eqon", 0).edit().putBoolean("on", true).commit();
        PlaybackTest.start(0);
        PlaybackTest.listAsRunning(context);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.equalizer_button).performClick();
        // Opened from the intent the equalizer button started, the way a user reaches it.
        EqualizerActivity screen = open(shadowOf(main).getNextStartedActivity());

        ((SeekBar) screen.findViewById(R.id.eq1)).setProgress(20);
        // Levels are in millibels. With progress 18 giving 300 further down, the bars step 100 mB
        // per unit, so 20 gives 500.
        assertEquals(500, screen.equalizer.getBandLevel(screen.band1Index));

        EqualizerActivity reopened = open(null);
        assertEquals(20, ((SeekBar) reopened.findViewById(R.id.eq1)).getProgress());
        assertBands(reopened, 500, 0, 0, 0, 300);
        // A fresh service builds its own equalizer, read here through the private field, and must
        // apply the saved level; 60 Hz falls in band 0 of the shadow.
        SongService restarted = Robolectric.buildService(SongService.class).create().get();
        Equalizer playerEqualizer = ReflectionHelpers.getField(restarted, "equalizer");
        assertEquals(500, playerEqualizer.getBandLevel(playerEqualizer.getBand(60000)));
    }

    @Test
    public void presetsSetTheBandsAndANamedPresetIsSaved() {
        EqualizerActivity screen = open(null);
        select(screen, 2);
        assertBands(screen, 600, 0, 200, -200, 100);

        ((SeekBar) screen.findViewById(R.id.eq2)).setProgress(18);
        // The action_search item opens the save-preset dialog here.
        shadowOf(screen).clickMenuItem(R.id.action_search);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Saving with no name shows the error toast and adds nothing, so there are still 11 names.
        dialog.findViewById(R.id.save).performClick();
        assertEquals(context.getString(R.string.please_enter_valid_name), ShadowToast.getTextOfLatestToast());
        assertEquals(11, screen.presetNames.size());
        ((EditText) dialog.findViewById(R.id.edit)).setText("My Mix");
        dialog.findViewById(R.id.save).performClick();
        idle();
        // The saved name takes index 10 and becomes the selection.
        assertEquals("My Mix", screen.presetNames.get(10));
        assertEquals(10, screen.presetSpinner.getSelectedItemPosition());

        select(screen, 0);
        assertBands(screen, 300, 0, 0, 0, 300);
        select(screen, 10);
        // Preset 2's levels with band 2 raised from 0 to 300 by progress 18, saved as My Mix.
        assertBands(screen, 600, 300, 200, -200, 100);
        // A new screen still lists it, so it was stored.
        assertEquals("My Mix", open(null).presetNames.get(10));
    }

    @Test
    public void knobsSetTheEffectsAndVolumeAndTheSwitchTurnsThemOff() {
        EqualizerActivity screen = open(null);
        ((Croller) screen.findViewById(R.id.bass_boast)).setProgress(800);
        ((Croller) screen.findViewById(R.id.virtualizer)).setProgress(400);
        ((Croller) screen.findViewById(R.id.volume)).setProgress(50);
        assertEquals(800, screen.bassBoost.getRoundedStrength());
        assertEquals(400, screen.virtualizer.getRoundedStrength());
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The volume knob at 50 sets the music stream to half its maximum by integer division; a
        // maximum of 15 expects 7.
        assertEquals(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        SwitchCompat effectsSwitch = screen.findViewById(R.id.sqitchmain);
        // Checked first so that the change to false is real, because setChecked calls the listener
        // only when the state changes.
        effectsSwitch.setChecked(true);
        effectsSwitch.setChecked(false);
        assertFalse(screen.equalizer.getEnabled() || screen.virtualizer.getEnabled() || screen.bassBoost.getEnabled());
        effectsSwitch.setChecked(true);
        assertTrue(screen.equalizer.getEnabled() && screen.virtualizer.getEnabled() && screen.bassBoost.getEnabled());

        EqualizerActivity reopened = open(null);
        assertTrue(((SwitchCompat) reopened.findViewById(R.id.sqitchmain)).isChecked());
        assertEquals(800, reopened.bassBoost.getRoundedStrength());
        assertEquals(400, reopened.virtualizer.getRoundedStrength());

        shadowOf(reopened).clickMenuItem(R.id.sys_eq);
        // Nothing here can handle the system equalizer request, so the screen shows this toast.
        assertEquals(context.getString(R.string.unable_to_launch_sys_equalizer), ShadowToast.getTextOfLatestToast());
    }
}
