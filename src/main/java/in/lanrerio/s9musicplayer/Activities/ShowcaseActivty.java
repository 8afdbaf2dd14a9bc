/*
 * Full-screen now-playing view showing circular album art, the song title, an animated backdrop,
 * and a circular visualizer attached to SongService's MediaPlayer. Behind them is a blurred copy
 * of the art made by BlurBackgroundTask. ShowcaseUpdateReceiver is registered in onResume using
 * the filter built in onCreate, and unregistered in onDestroy. loadSong re-reads the playing index
 * from the "noti" preferences and picks the song from the PlayerState list named by its status
 * code. The static songTitle and albumArt are shown as they stand when onCreate runs. Backing out
 * starts loading an interstitial ad unless ads were removed.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.Library.CircularImageView;
import in.lanrerio.s9musicplayer.Library.CircularVisCustom;
import in.lanrerio.s9musicplayer.Library.ParticlesView;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.Servicies.SongService;
import in.lanrerio.s9musicplayer.c.SongListDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class ShowcaseActivty extends AppCompatActivity {

    Bitmap sourceArt, blurredArt;
    ImageView blurView;
    private ImageView changeTimeView;

    /**
     * Static, so it outlives any one instance. onDestroy releases whichever visualizer onCreate
     * assigned last.
     */
    private static CircularVisCustom visualizer;
    private ParticlesView particlesView;
    private MediaPlayer player;

    private CircularImageView albumArtView;

    /**
     * Read only in onCreate. loadSong writes the title view directly and leaves this field as it
     * was.
     */
    public static String songTitle;
    private Song currentSong;
    /**
     * Shown by onCreate, then overwritten by loadSong with each new song's art.
     */
    public static Bitmap albumArt;
    private TextView songNameView;
    private IntentFilter filter;

    private AnimationDrawable animation;
    private RelativeLayout clickLayout;


    InterstitialAd interstitialAd;


    /**
     * Shows the interstitial only once it reports itself loaded; otherwise the call does nothing.
     */
    final void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {

            interstitialAd.show();
        }
    }


    @Override
    protected void onResume() {
        // filter is built in onCreate, which always runs before the first onResume.
        registerReceiver(updateReceiver, filter);

        super.onResume();
    }


    @Override
    public void onBackPressed() {

        Log.d("ADS", PlayerState.adsRemoved + "");
        // Loading starts here, and ShowcaseAdListener receives the ad's callbacks. The activity
        // still closes straight away through super.onBackPressed.
        if (!PlayerState.adsRemoved) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new ShowcaseAdListener(this));
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showcase_activty);

        albumArtView = (CircularImageView) findViewById(R.id.album_art);
        songNameView = (TextView) findViewById(R.id.song_name);
        blurView = (ImageView) findViewById(R.id.blur_a);
        visualizer = (CircularVisCustom) findViewById(R.id.visualizer);
        particlesView = (ParticlesView) findViewById(R.id.anim_view);
        clickLayout = (RelativeLayout) findViewById(R.id.click_main);
        changeTimeView = (ImageView) findViewById(R.id.change_time);

        // The change_time view's background must be an AnimationDrawable, or this cast throws.
        animation = (AnimationDrawable) changeTimeView.getBackground();


        filter = new IntentFilter();
        filter.addAction(" in.lanrerio.s9musicplayer.UPDATE");

        Toast.makeText(this, R.string.click_anywhere, Toast.LENGTH_LONG).show();
        // Frames fade in over 500 ms and out over 2500 ms, so each outgoing frame lingers while
        // the next one appears.
        animation.setEnterFadeDuration(500);
        animation.setExitFadeDuration(2500);

        animation.start();
        // A tap anywhere on the layout goes to ShowcasePlayPauseListener, which is what the toast
        // above invites.
        clickLayout.setOnClickListener(new ShowcasePlayPauseListener(this));
        visualizer.setColor(ContextCompat.getColor(this, R.color.white));

        songNameView.setText(songTitle);
        albumArtView.setImageBitmap(albumArt);


        // The visualizer is attached only when SongService is running; otherwise it gets no
        // player.
        if (MusicUtils.isServiceRunning(SongService.class.getName(), this)) {
            player = SongService.getMediaPlayer();




            try {

                // Attach failures are printed, and the rest of onCreate still runs.
                visualizer.setPlayer(player);
            } catch (Exception e) {

                e.printStackTrace();

            }


        }

        // Starts BlurBackgroundTask for the initial art. loadSong starts a fresh one after each
        // song change.
        new BlurBackgroundTask(this).execute();

    }


    /**
     * Created with the instance, so it already exists when onResume registers it.
     */
    BroadcastReceiver updateReceiver = new ShowcaseUpdateReceiver(this);


    @Override
    public void onDestroy() {
        super.onDestroy();

        // super.onDestroy runs first. The visualizer is released and the animation stopped before
        // the receiver is unregistered.
        visualizer.release();
        if (animation != null && animation.isRunning()) {
            animation.stop();
        }

        unregisterReceiver(updateReceiver);
    }


    /**
     * Reloads the title, art and blurred background for the song at the index stored under "sno"
     * in the "noti" preferences. status picks the source list: 0 all songs, 1 album, 2 artist, 4
     * genre, 5 playlist, 6 folder paths, 7 database, 8 a single path from an intent, 11 shuffled.
     * Any other value leaves currentSong as it was. Any failure, such as an index past the end of
     * the list, is printed and the view stays as it was.
     */
    public void loadSong(int status) {


        try {

            SharedPreferences nsp = getSharedPreferences("noti", Context.MODE_PRIVATE);
            // The stored index is shared through PlayerState.currentPosition by every branch
            // below. For example, sno 3 with status 0 shows item 3 of allSongs as title - artist -
            // album.
            PlayerState.currentPosition = nsp.getInt("sno", 0);

            if (status == 0) {

                // An empty source list is filled from currentList, so the stored index is looked
                // up in the list that was most recently playing.
                if (PlayerState.allSongs.size() == 0) {
                    if (PlayerState.currentList.size() != 0) {
                        PlayerState.allSongs = PlayerState.currentList;
                    } else
                        PlayerState.allSongs = MusicUtils.getAllSongs(this);
                }


                currentSong = PlayerState.allSongs.get(PlayerState.currentPosition);
                songNameView.setText(currentSong.getTitle() + " - " + currentSong.getArtist() + " - " + currentSong.getAlbum());


            } else if (status == 1) {

                // The album, artist, playlist and genre branches all fall back to currentList when
                // their list is empty, so the index then addresses the last playing list.
                if (PlayerState.albumSongs.size() == 0) {

                    PlayerState.albumSongs = PlayerState.currentList;
                }

                currentSong = PlayerState.albumSongs.get(PlayerState.currentPosition);
                songNameView.setText(currentSong.getTitle() + " - " + currentSong.getArtist() + " - " + currentSong.getAlbum());


            } else if (status == 2) {

                if (PlayerState.artistSongs.size() == 0) {
                    PlayerState.artistSongs = PlayerState.currentList;
                }

                currentSong = PlayerState.artistSongs.get(PlayerState.currentPosition);
                songNameView.setText(currentSong.getTitle() + " - " + currentSong.getArtist() + " - " + currentSong.getAlbum());


            } else if (status == 5) {

                if (PlayerState.playlistSongs.size() == 0) {
                    PlayerState.playlistSongs = PlayerState.currentList;
                }

                currentSong = PlayerState.playlistSongs.get(PlayerState.currentPosition);
                songNameView.setText(currentSong.getTitle() + " - " + currentSong.getArtist() + " - " + currentSong.getAlbum());


            } else if (status == 4) {

                if (PlayerState.genreSongs.size() == 0) {
                    PlayerState.genreSongs = PlayerState.currentList;
                }

                currentSong = PlayerState.genreSongs.get(PlayerState.currentPosition);
                songNameView.setText(currentSong.getTitle() + " - " + currentSong.getArtist() + " - " + currentSong.getAlbum());


            } else if (status == 6) {

                // Folder mode keeps paths rather than songs, so the song is rebuilt from the path
                // at the index.
                if (PlayerState.folderPaths.size() == 0) {

                    PlayerState.folderPaths = PlayerState.folderSongPaths;
                }

                currentSong = MusicUtils.getSongFromPath(PlayerState.folderPaths.get(PlayerState.currentPosition), this);
                songNameView.setText(currentSong.getTitle() + " - " + currentSong.getArtist() + " - " + currentSong.getAlbum());


            } else if (status == 7) {

                // The database is read only when the list is null. An empty list is kept, and the
                // lookup below then throws and is caught.
                if (PlayerState.favouriteSongs == null) {
                    PlayerState.favouriteSongs = new SongListDatabase(this).getSongs();
                    currentSong = PlayerState.favouriteSongs.get(PlayerState.currentPosition);
                }

                currentSong = PlayerState.favouriteSongs.get(PlayerState.currentPosition);
                songNameView.setText(currentSong.getTitle() + " - " + currentSong.getArtist() + " - " + currentSong.getAlbum());


            } else if (status == 8) {


                // Single-file mode ignores the index and rebuilds the song from the path saved
                // under path_intent.
                PlayerState.intentPath = nsp.getString("path_intent", "");

                currentSong = MusicUtils.getSongFromPath(PlayerState.intentPath, this);
                songNameView.setText(currentSong.getTitle() + " - " + currentSong.getArtist() + " - " + currentSong.getAlbum());


            } else if (status == 11) {

                if (PlayerState.shuffledSongs.size() == 0) {
                    SharedPreferences sp = getSharedPreferences("shuffle", Context.MODE_PRIVATE);
                    // The same seed with an unchanged song list makes Collections.shuffle produce
                    // the same order, so the stored index keeps pointing at the same track across
                    // rebuilds.
                    long seed = sp.getLong("seed", 0);
                    ArrayList<Song> songs = MusicUtils.getAllSongs(this);
                    Collections.shuffle(songs, new Random(seed));
                    PlayerState.shuffledSongs = songs;
                }

                currentSong = PlayerState.shuffledSongs.get(PlayerState.currentPosition);
                songNameView.setText(currentSong.getTitle() + " - " + currentSong.getArtist() + " - " + currentSong.getAlbum());

            }
            // Art and blur are refreshed for every status value, using whichever song is in
            // currentSong at that point.
            albumArt = MusicUtils.getAlbumArt(this, currentSong.getAlbumId());
            albumArtView.setImageBitmap(albumArt);


            // Starts a new blur for the new art. If no branch has ever set currentSong, the
            // album-id lookup above throws first and the catch skips both the art and the blur.
            new BlurBackgroundTask(this).execute();

        } catch (Exception e) {

            e.printStackTrace();

        }


    }

    /**
     * Blurs a copy of bitmap with RenderScript's intrinsic blur at radius 20, after doubling its
     * size; for example, 300x200 becomes 600x400. On any exception the original bitmap is returned
     * unscaled and unblurred.
     */
    public Bitmap blurBitmap(Bitmap bitmap) {

        try {
            //Scale the bitmap up before blurring it
            float scaleFactor = 2;
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scaleFactor), Math.round(bitmap.getHeight() * scaleFactor), false);
            // The output starts as a copy of the scaled bitmap, so both allocations have the same
            // size and format; the blur then overwrites it.
            Bitmap outputBitmap = Bitmap.createBitmap(scaledBitmap);
            //Instantiate a new Renderscript
            RenderScript rs = RenderScript.create(this);
            //Create an Intrinsic Blur Script using the Renderscript
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            //Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
            Allocation allIn = Allocation.createFromBitmap(rs, scaledBitmap);
            Allocation allOut = Allocation.createFromBitmap(rs, outputBitmap);
            //Set the radius of the blur
            blurScript.setRadius(20.f);
            //Perform the Renderscript
            blurScript.setInput(allIn);
            // Radius 20 lies inside the intrinsic's accepted range, which tops out at 25. forEach
            // writes the blurred pixels into allOut.
            blurScript.forEach(allOut);
            //Copy the final bitmap created by the out Allocation to the outBitmap
            allOut.copyTo(outputBitmap);
            //Release the context with the script and allocations made on it
            rs.destroy();
            return outputBitmap;
        } catch (Exception e) {
        }

        return bitmap;
    }

}
