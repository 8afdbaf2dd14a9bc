/*
 * Drives an equalizer screen whose controls act on audio effects attached to the session of the
 * song service's player, or of a new MediaPlayer when none is available. Five vertical seekbars
 * map to five equalizer bands, two knobs set virtualizer and bass boost strength, and three knobs
 * set the music, ring and alarm stream volumes. A spinner lists ten built-in presets, then names
 * from NameDatabase, then "Custom"; applyPreset turns a spinner position into seekbar progress and
 * band gains and writes them to the equalizer. Seekbar progress 15 stands for 0 dB throughout, and
 * the "equilizer" preferences hold the selected position, custom band values and knob levels.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import in.lanrerio.s9musicplayer.Helper.EqualizerPreset;
import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Library.Croller;
import in.lanrerio.s9musicplayer.Library.VerticalSeekbar;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.Servicies.SongService;
import in.lanrerio.s9musicplayer.adapters.PresetPagerAdapter;
import in.lanrerio.s9musicplayer.c.EqualizerDatabase;
import in.lanrerio.s9musicplayer.c.NameDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own ViewPager page-change listener and page transformer; every listener class wired
 * up in onCreate is constructed with this activity.
 */
public class EqualizerActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    /**
     * Seekbar progress is gain plus 15, so progress 15 is 0 dB and progress 20 is +5 dB.
     */
    private VerticalSeekbar band1Seekbar, band2Seekbar, band3Seekbar, band4Seekbar, band5Seekbar;
    /**
     * Current gain of each band in whole decibels, as last set by applyPreset; multiplied by 100
     * to give millibels for the equalizer.
     */
    private int band1Gain = 0, band2Gain = 0, band3Gain = 0, band4Gain = 0, band5Gain = 0;
    /**
     * Player whose audio session id the effects are attached to.
     */
    private MediaPlayer mediaPlayer;
    private SwitchCompat soundSwitch;
    Equalizer equalizer;
    Virtualizer virtualizer;
    BassBoost bassBoost;
    private Croller virtualizerCroller, bassBoostCroller;
    private Croller volumeCroller, systemVolumeCroller, notificationVolumeCroller;
    private Toolbar toolbar;
    /**
     * Spinner entries in a fixed order that applyPreset depends on: positions 0 to 9 are built-in,
     * then saved names, then "Custom" last.
     */
    List<String> presetNames = new ArrayList<>();
    Spinner presetSpinner;
    private NameDatabase presetStore;
    AudioManager audioManager;
    /**
     * Equalizer band indices for 60 Hz, 230 Hz, 910 Hz, 3.6 kHz and 14 kHz, looked up once in
     * onCreate and read by applyPreset.
     */
    short band1Index, band2Index, band3Index, band4Index, band5Index;
    TextView volumeText, systemVolumeText, notificationVolumeText, band1DbText, band2DbText, band3DbText, band4DbText, band5DbText;
    /**
     * Loop counter and entry count used only by refreshPresets; presetCount ends as ten plus the
     * number of saved names.
     */
    private int presetLoopIndex;
    int presetCount;

    private static ContentValues[] presetValues = null;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_equalizer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Set when this method handles the item, so unhandled items fall through to the
        // superclass.
        boolean toReturn = false;
        int id = item.getItemId();

        if (id == R.id.action_search) {
            // Opens the dialog with the five current seekbar positions and the number of saved
            // preset names.
            final CustomPresetDialog dialog = new CustomPresetDialog(this, this, band1Seekbar.getProgress(), band2Seekbar.getProgress(),
                    band3Seekbar.getProgress(), band4Seekbar.getProgress(), band5Seekbar.getProgress(), 0, presetStore.getNameCount());
            dialog.show();
            return true;
        } else if (id == R.id.sys_eq) {
            final Intent audioEffectsIntent = new Intent(
                    AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
            // Checking for a handler first avoids ActivityNotFoundException on devices with no
            // system effects panel; a toast reports it instead.
            if (audioEffectsIntent
                    .resolveActivity(getPackageManager()) != null) {
                startActivityForResult(audioEffectsIntent, 112);
            } else {
                Toast.makeText(
                        this,
                        R.string.unable_to_launch_sys_equalizer,
                        Toast.LENGTH_LONG).show();
            }
            // Both outcomes of the system equalizer item count as handled.
            toReturn = true;
        }
        if (!toReturn) {
            toReturn = super.onOptionsItemSelected(item);
        }
        return toReturn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equalizer);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);

        presetStore = new NameDatabase(this);

        assert toolbar != null;
        // Toolbar navigation (back arrow) clicks go to EqualizerCloseListener.
        toolbar.setNavigationOnClickListener(new EqualizerCloseListener(this));

        // Using the service's player lets the effects act on the song that is playing; a new
        // MediaPlayer only supplies a session id so the effects can be created.
        if (MusicUtils.isServiceRunning(SongService.class.getName(), this)) {
            mediaPlayer = SongService.getMediaPlayer();
            if (mediaPlayer == null)
                mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer = new MediaPlayer();
            Toast.makeText(this, "Play a song to notice the effect", Toast.LENGTH_LONG).show();
        }

        // Effects are created at priority 0 on the player's session. If any constructor throws, a
        // fresh player is made and only the equalizer is created again, on the new session.
        try {
            equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
            virtualizer = new Virtualizer(0, mediaPlayer.getAudioSessionId());
            bassBoost = new BassBoost(0, mediaPlayer.getAudioSessionId());
        } catch (Exception e) {
            mediaPlayer = new MediaPlayer();
            equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
        }

        band1Seekbar = (VerticalSeekbar) findViewById(R.id.eq1);
        band2Seekbar = (VerticalSeekbar) findViewById(R.id.eq2);
        band3Seekbar = (VerticalSeekbar) findViewById(R.id.eq3);
        band4Seekbar = (VerticalSeekbar) findViewById(R.id.eq4);
        band5Seekbar = (VerticalSeekbar) findViewById(R.id.eq5);
        virtualizerCroller = (Croller) findViewById(R.id.virtualizer);
        bassBoostCroller = (Croller) findViewById(R.id.bass_boast);

        presetStore = new NameDatabase(this);

        presetSpinner = (Spinner) findViewById(R.id.spinner1);

        PresetPagerAdapter mCustomPagerAdapter = new PresetPagerAdapter();
        ViewPager mViewPager = (ViewPager) findViewById(R.id.pager);

        band1DbText = (TextView) findViewById(R.id.odb);
        band2DbText = (TextView) findViewById(R.id.tdb);
        band3DbText = (TextView) findViewById(R.id.thdb);
        band4DbText = (TextView) findViewById(R.id.fdb);
        band5DbText = (TextView) findViewById(R.id.fidb);

        // With clipToPadding off and a page margin of -115 px, neighbouring pages overlap the
        // current one; an offscreen limit of 2 keeps two pages on each side attached for the
        // transformer to style.
        mViewPager.setPageTransformer(false, this);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setClipToPadding(false);
        mViewPager.setPageMargin(-115);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mCustomPagerAdapter);

        // getThumb needs API 16. mutate gives each thumb its own drawable state, so alpha 0 hides
        // this thumb without changing others loaded from the same resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            band1Seekbar.getThumb().mutate().setAlpha(0);
            band2Seekbar.getThumb().mutate().setAlpha(0);
            band3Seekbar.getThumb().mutate().setAlpha(0);
            band4Seekbar.getThumb().mutate().setAlpha(0);
            band5Seekbar.getThumb().mutate().setAlpha(0);
        }

        soundSwitch = (SwitchCompat) findViewById(R.id.sqitchmain);

        // The enabled state lives in the "eqon" preferences under "on", default off; the switch
        // only mirrors it here and its listener handles changes.
        SharedPreferences settings = getSharedPreferences("eqon", MODE_PRIVATE);
        boolean eq_on = settings.getBoolean("on", false);

        if (eq_on)
            soundSwitch.setChecked(true);
        else
            soundSwitch.setChecked(false);

        soundSwitch.setOnCheckedChangeListener(new EqualizerToggleListener(this));

        // Clearing first keeps entries from piling up if the list already holds names.
        presetNames.clear();

        presetNames.add("Normal");
        presetNames.add("Classical");
        presetNames.add("Dance");
        presetNames.add("Flat");
        presetNames.add("Folk");
        presetNames.add("Heavy Metal");
        presetNames.add("Hip Hop");
        presetNames.add("Jazz");
        presetNames.add("Pop");
        presetNames.add("Rock");

        // Saved preset names go after the ten built-ins, so the first saved name sits at position
        // 10.
        List<String> names = presetStore.getNames();

        for (int i = 0; i < names.size(); i++) {
            presetNames.add(names.get(i));
        }

        // Custom always comes last, after any saved names.
        presetNames.add("Custom");

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, presetNames);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        presetSpinner.setAdapter(spinnerArrayAdapter);

        // "posii" holds the last selected position, default 0 ("Normal"); the listener is attached
        // only after this selection is set.
        final SharedPreferences settingName = getSharedPreferences("equilizer", MODE_PRIVATE);
        int temp = settingName.getInt("posii", 0);
        presetSpinner.setSelection(temp);
        presetSpinner.setOnItemSelectedListener(new PresetSpinnerListener(this));

        // Equalizer.getBand takes a frequency in milliHertz and returns the band that contains it,
        // so 60000 means 60 Hz.
        band1Index = equalizer.getBand(60000);
        band2Index = equalizer.getBand(230000);
        band3Index = equalizer.getBand(910000);
        band4Index = equalizer.getBand(3600000);
        band5Index = equalizer.getBand(14000000);

        bassBoostCroller.setOnProgressChangedListener(new BassStrengthListener(this));
        virtualizerCroller.setOnProgressChangedListener(new VirtualizerStrengthListener(this));
        band1Seekbar.setOnSeekBarChangeListener(new Band1SeekListener(this));
        band2Seekbar.setOnSeekBarChangeListener(new Band2SeekListener(this));
        band3Seekbar.setOnSeekBarChangeListener(new Band3SeekListener(this));
        band4Seekbar.setOnSeekBarChangeListener(new Band4SeekListener(this));
        band5Seekbar.setOnSeekBarChangeListener(new Band5SeekListener(this));

        volumeCroller = (Croller) findViewById(R.id.volume);
        volumeText = (TextView) findViewById(R.id.volume_text);

        systemVolumeCroller = (Croller) findViewById(R.id.volume_system);
        systemVolumeText = (TextView) findViewById(R.id.volume_sys_text);

        notificationVolumeCroller = (Croller) findViewById(R.id.volume_noti);
        notificationVolumeText = (TextView) findViewById(R.id.volume_noti_text);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Knobs show volume as a 0 to 100 percentage of the stream's maximum, truncated: 7 of 15
        // gives 46.67, shown as 46. If anything throws, the exception is printed and this knob
        // gets no listener.
        try {
            volumeCroller.setMax(100);
            double currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            double maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            double volume = (currentVolume / maxVolume) * 100;
            volumeCroller.setProgress((int) (volume));
            volumeCroller.setOnProgressChangedListener(new EqualizerVolumeListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            systemVolumeCroller.setMax(100);
            // This knob reads, and is given a listener for, the ring stream.
            double currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
            double maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
            double volume = (currentVolume / maxVolume) * 100;
            systemVolumeCroller.setProgress((int) (volume));
            systemVolumeCroller.setOnProgressChangedListener(new RingVolumeListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            notificationVolumeCroller.setMax(100);
            // This knob is bound to the alarm stream.
            double currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
            double maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
            double volume = (currentVolume / maxVolume) * 100;
            notificationVolumeCroller.setProgress((int) (volume));
            notificationVolumeCroller.setOnProgressChangedListener(new AlarmVolumeListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Page-change callbacks are required by OnPageChangeListener; none of them does anything here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * position is the page's offset from the centre in page widths: 0 is centred, -1 and 1 are one
     * page left or right.
     */
    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        // Pages more than one page away are hidden.
        if (position < -1) {
            view.setAlpha(0);
        } else if (position <= 1) {
            // Scale falls with distance but never below 0.85: position 0.1 gives 0.9, and any
            // position beyond 0.15 gives 0.85.
            float scaleFactor = Math.max(0.85f, 1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            // Each page is pulled toward the centre by its horizontal margin less half its
            // vertical margin. For a 1000×600 page at position 0.1, the margins are 50 and 30, so
            // a right-hand page moves by -35 px; left-hand pages move right by the same amount.
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            // Scale the page down (between 0.85 and 1)
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // Maps scale 0.85 to 1 linearly onto alpha 0.5 to 1; scale 0.9 gives 0.5 + 0.05/0.15 ×
            // 0.5 ≈ 0.67.
            view.setAlpha(0.5f + (scaleFactor - 0.85f) / (1 - 0.85f) * (1 - 0.5f));
        } else {
            view.setAlpha(0);
        }
    }

    /**
     * Sets seekbars and band gains for one spinner position, writes the gains to the equalizer,
     * then restores the virtualizer and bass boost knobs from saved values.
     */
    public void applyPreset(int position) {
        // All bars are zeroed first so every branch starts from the same state, except "Custom":
        // zeroing would overwrite the stored values it reads back.
        if (position != presetNames.indexOf("Custom")) {
        band1Seekbar.setProgress(0);
        band2Seekbar.setProgress(0);
        band3Seekbar.setProgress(0);
        band4Seekbar.setProgress(0);
        band5Seekbar.setProgress(0);
        }

        // Built-in presets set progress to 15 plus the gain; Classical's first band at +5 dB gives
        // progress 20. Custom never lands here because it follows the ten built-ins.
        if (position < 10) {
            switch (position) {
                case 0:
                    band1Seekbar.setProgress(15 + 3);
                    band2Seekbar.setProgress(15 + 0);
                    band3Seekbar.setProgress(15 + 0);
                    band4Seekbar.setProgress(15 + 0);
                    band5Seekbar.setProgress(15 + 3);
                    band1Gain = 3;
                    band2Gain = 0;
                    band3Gain = 0;
                    band4Gain = 0;
                    band5Gain = 3;
                    break;
                case 1:
                    band1Seekbar.setProgress(15 + 5);
                    band2Seekbar.setProgress(15 + 3);
                    band3Seekbar.setProgress(15 - 1);
                    band4Seekbar.setProgress(15 + 4);
                    band5Seekbar.setProgress(15 + 4);
                    band1Gain = 5;
                    band2Gain = 3;
                    band3Gain = -1;
                    band4Gain = 4;
                    band5Gain = 4;
                    break;
                case 2:
                    band1Seekbar.setProgress(15 + 6);
                    band2Seekbar.setProgress(15 + 0);
                    band3Seekbar.setProgress(15 + 2);
                    band4Seekbar.setProgress(15 - 2);
                    band5Seekbar.setProgress(15 + 1);
                    band1Gain = 6;
                    band2Gain = 0;
                    band3Gain = 2;
                    band4Gain = -2;
                    band5Gain = 1;
                    break;
                case 3:
                    band1Seekbar.setProgress(15);
                    band2Seekbar.setProgress(15);
                    band3Seekbar.setProgress(15);
                    band4Seekbar.setProgress(15);
                    band5Seekbar.setProgress(15);
                    band1Gain = 0;
                    band2Gain = 0;
                    band3Gain = 0;
                    band4Gain = 0;
                    band5Gain = 0;
                    break;
                case 4:
                    band1Seekbar.setProgress(15 + 2);
                    band2Seekbar.setProgress(15 + 0);
                    band3Seekbar.setProgress(15 + 0);
                    band4Seekbar.setProgress(15 + 2);
                    band5Seekbar.setProgress(15 - 1);
                    band1Gain = 2;
                    band2Gain = 0;
                    band3Gain = 0;
                    band4Gain = 2;
                    band5Gain = -1;
                    break;
                case 5:
                    band1Seekbar.setProgress(15 + 4);
                    band2Seekbar.setProgress(15 + 1);
                    band3Seekbar.setProgress(15 + 9);
                    band4Seekbar.setProgress(15 + 3);
                    band5Seekbar.setProgress(15 + 0);
                    band1Gain = 4;
                    band2Gain = 1;
                    band3Gain = 9;
                    band4Gain = 3;
                    band5Gain = 0;
                    break;
                case 6:
                    band1Seekbar.setProgress(15 + 5);
                    band2Seekbar.setProgress(15 + 3);
                    band3Seekbar.setProgress(15 + 0);
                    band4Seekbar.setProgress(15 + 1);
                    band5Seekbar.setProgress(15 + 3);
                    band1Gain = 5;
                    band2Gain = 3;
                    band3Gain = 0;
                    band4Gain = 1;
                    band5Gain = 3;
                    break;
                case 7:
                    band1Seekbar.setProgress(15 + 4);
                    band2Seekbar.setProgress(15 + 2);
                    band3Seekbar.setProgress(15 - 2);
                    band4Seekbar.setProgress(15 + 2);
                    band5Seekbar.setProgress(15 + 5);
                    band1Gain = 4;
                    band2Gain = 2;
                    band3Gain = -2;
                    band4Gain = 2;
                    band5Gain = 5;
                    break;
                case 8:
                    band1Seekbar.setProgress(15 - 1);
                    band2Seekbar.setProgress(15 + 2);
                    band3Seekbar.setProgress(15 + 5);
                    band4Seekbar.setProgress(15 + 1);
                    band5Seekbar.setProgress(15 - 2);
                    band1Gain = -1;
                    band2Gain = 2;
                    band3Gain = 5;
                    band4Gain = 1;
                    band5Gain = -2;
                    break;
                case 9:
                    band1Seekbar.setProgress(15 + 5);
                    band2Seekbar.setProgress(15 + 3);
                    band3Seekbar.setProgress(15 - 1);
                    band4Seekbar.setProgress(15 + 3);
                    band5Seekbar.setProgress(15 + 5);
                    band1Gain = 5;
                    band2Gain = 3;
                    band3Gain = -1;
                    band4Gain = 3;
                    band5Gain = 5;
                    break;
            }
        } else if (position == presetNames.indexOf("Custom")) {
            SharedPreferences settingName = getSharedPreferences("equilizer", MODE_PRIVATE);
            band1Seekbar.setProgress(settingName.getInt("1", 15));
            band2Seekbar.setProgress(settingName.getInt("2", 15));
            band3Seekbar.setProgress(settingName.getInt("3", 15));
            band4Seekbar.setProgress(settingName.getInt("4", 15));
            band5Seekbar.setProgress(settingName.getInt("5", 15));
            band1Gain = settingName.getInt("1", 15) - 15;
            band2Gain = settingName.getInt("2", 15) - 15;
            band3Gain = settingName.getInt("3", 15) - 15;
            band4Gain = settingName.getInt("4", 15) - 15;
            band5Gain = settingName.getInt("5", 15) - 15;
        } else {
            // Saved presets follow the ten built-in ones in the spinner
            int index = position - 10;
            // Bands come from EqualizerDatabase at position minus ten while names come from
            // NameDatabase, so both stores have to list presets in the same order; position 12
            // loads the third saved preset.
            EqualizerDatabase eqStore = new EqualizerDatabase(this);
            EqualizerPreset preset = eqStore.getPreset(index);

            band1Seekbar.setProgress(preset.getBand1());
            band2Seekbar.setProgress(preset.getBand2());
            band3Seekbar.setProgress(preset.getBand3());
            band4Seekbar.setProgress(preset.getBand4());
            band5Seekbar.setProgress(preset.getBand5());
            band1Gain = preset.getBand1() - 15;
            band2Gain = preset.getBand2() - 15;
            band3Gain = preset.getBand3() - 15;
            band4Gain = preset.getBand4() - 15;
            band5Gain = preset.getBand5() - 15;
        }

        // A gain of 5 dB becomes 500 mB. Any exception, such as IllegalArgumentException for a
        // level the equalizer rejects, is dropped silently and skips the remaining steps, so the
        // knobs may keep their old positions.
        try {
            // Band levels are given in millibels
            equalizer.setBandLevel(band1Index, (short) (band1Gain * 100));
            equalizer.setBandLevel(band2Index, (short) (band2Gain * 100));
            equalizer.setBandLevel(band3Index, (short) (band3Gain * 100));
            equalizer.setBandLevel(band4Index, (short) (band4Gain * 100));
            equalizer.setBandLevel(band5Index, (short) (band5Gain * 100));
            SharedPreferences settings = getSharedPreferences("equilizer", MODE_PRIVATE);
            // "vi" and "bb" hold the virtualizer and bass boost knob positions, default 0.
            int vi = settings.getInt("vi", 0);
            virtualizerCroller.setProgress(vi);
            int bb = settings.getInt("bb", 0);
            bassBoostCroller.setProgress(bb);
        } catch (IllegalArgumentException e) {

        } catch (Exception ignored) {

        }
    }

    /**
     * Rebuilds the spinner after presets change and stores the newest saved preset as the
     * selection. As in onCreate, "Custom" closes the list.
     */
    public void refreshPresets() {
        // Same order as in onCreate, which applyPreset depends on.
        presetNames.clear();

        presetNames.add("Normal");
        presetNames.add("Classical");
        presetNames.add("Dance");
        presetNames.add("Flat");
        presetNames.add("Folk");
        presetNames.add("Heavy Metal");
        presetNames.add("Hip Hop");
        presetNames.add("Jazz");
        presetNames.add("Pop");
        presetNames.add("Rock");

        List<String> names = presetStore.getNames();

        // presetCount starts at the ten built-ins and grows by one per saved name, so it ends as
        // the number of entries before Custom.
        presetLoopIndex = 0;
        presetCount = 10;
        while (presetLoopIndex < names.size()) {
            presetNames.add(names.get(presetLoopIndex));
            presetLoopIndex++;
            presetCount++;
        }
        presetNames.add("Custom");

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, presetNames);
        spinnerArrayAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        presetSpinner.setAdapter(spinnerArrayAdapter);

        // The Handler uses the calling thread's looper; SpinnerSyncRunnable runs 100 ms later,
        // after the new adapter is set.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new SpinnerSyncRunnable(this), 100);

        // Remember the last preset in the list as the selected one
        SharedPreferences settings = getSharedPreferences("equilizer", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // presetCount - 1 is the position of the last saved name: with 3 saved names it is 12,
        // with none it is 9, "Rock". commit writes synchronously.
        editor.putInt("posii", presetCount - 1);
        editor.commit();
    }
}
