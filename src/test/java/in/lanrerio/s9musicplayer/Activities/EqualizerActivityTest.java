package in.lanrerio.s9musicplayer.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.media.audiofx.AudioEffect;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Collections;

import in.lanrerio.s9musicplayer.Servicies.PlaybackTest;
import in.lanrerio.s9musicplayer.media.MediaStoreStandIn;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = EqualizerActivityTest.FiveBandEqualizer.class)
public class EqualizerActivityTest {
    @org.robolectric.annotation.Implements(android.media.audiofx.Equalizer.class)
    public static class FiveBandEqualizer extends org.robolectric.shadows.ShadowEqualizer {
        @Override
        protected java.util.Optional<java.nio.ByteBuffer> getDefaultParameter(java.nio.ByteBuffer parameter) {
            java.nio.ByteBuffer asked = parameter.duplicate().order(java.nio.ByteOrder.nativeOrder());
            if (asked.limit() != 8 || asked.getInt(0) != android.media.audiofx.Equalizer.PARAM_GET_BAND) {
                return super.getDefaultParameter(parameter);
            }
            int frequency = asked.getInt(4);
            short band = (short) (frequency < 120000 ? 0 : frequency < 460000 ? 1 : frequency < 1800000 ? 2 : frequency < 7000000 ? 3 : 4);
            return java.util.Optional.of(java.nio.ByteBuffer.allocate(2).order(java.nio.ByteOrder.nativeOrder()).putShort(0, band));
        }
    }
    @Test
    public void explore() {
        Context context = RuntimeEnvironment.getApplication();
        MediaStoreStandIn.register();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200000, 0));
        PlaybackTest.resetPlayerState();
        context.getSharedPreferences("eqon", 0).edit().putBoolean("on", true).commit();
        PlaybackTest.start(0);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(context, in.lanrerio.s9musicplayer.Servicies.SongService.class);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        for (AudioEffect e : ShadowAudioEffect.getAudioEffects()) System.out.println("EFFECT " + e + " " + ((org.robolectric.shadows.ShadowAudioEffect) org.robolectric.shadow.api.Shadow.extract(e)).getAudioSession() + " en=" + e.getEnabled());
        EqualizerActivity a = Robolectric.buildActivity(EqualizerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("EQ " + a.equalizer + " virt " + a.virtualizer + " bass " + a.bassBoost);
        System.out.println("bands " + a.band1Index + " " + a.band2Index + " " + a.band3Index + " " + a.band4Index + " " + a.band5Index + " n=" + a.equalizer.getNumberOfBands());
        for (short i = 0; i < a.equalizer.getNumberOfBands(); i++) System.out.println("level " + i + " " + a.equalizer.getBandLevel(i));
        System.out.println("sel " + a.presetSpinner.getSelectedItemPosition() + " " + a.presetNames);
        for (AudioEffect e : ShadowAudioEffect.getAudioEffects()) System.out.println("EFFECT " + e + " " + ((org.robolectric.shadows.ShadowAudioEffect) org.robolectric.shadow.api.Shadow.extract(e)).getAudioSession() + " en=" + e.getEnabled());
        System.out.println("session " + in.lanrerio.s9musicplayer.Servicies.SongService.getMediaPlayer().getAudioSessionId());
    }
}
