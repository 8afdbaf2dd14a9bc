/*
 * Service that shows a full-screen translucent overlay where the user draws gestures. It matches
 * each gesture against those saved in a database and starts playback of the album, artist, genre
 * or playlist tied to the match. onStartCommand builds the window, wires the helper listeners and
 * starts GestureLoadTask, which fills gestureItems, adapterItems and gestureLibrary. A second
 * after a stroke ends, GestureRecognizer calls playGestureItem. That method sets the shared
 * PlayerState queue, writes the preferences, starts SongService and broadcasts an update. The
 * close button, the back key and the add button each remove the window and null contentView before
 * stopping the service.
 */
package in.lanrerio.s9musicplayer.Servicies;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.gesture.Gesture;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import in.lanrerio.s9musicplayer.Helper.AlbumItem;
import in.lanrerio.s9musicplayer.Helper.GestureEntry;
import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.adapters.GestureHorizontalAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GestureService extends Service
    implements GestureOverlayView.OnGestureListener, GestureOverlayView.OnGesturePerformedListener {
  //layout view variables
  WindowManager windowManager;
  WindowManager.LayoutParams layoutParams;
  RelativeLayout overlayRoot;
  /**
   * Non-null only while the overlay window is attached; every removal path checks this field and
   * then clears it.
   */
  View contentView;
  ImageButton closeButton;
  ExecutorService executor;
  RecyclerView gestureList;
  RelativeLayout gestureListLayout;
  /**
   * Database entries, replaced on each load; the recognizer looks up matches here by gesture name.
   */
  List<GestureEntry> gestureItems;
  GestureHorizontalAdapter gestureAdapter;
  /**
   * Holds the loaded gestures in memory for recognition, and is rebuilt on each start.
   */
  GestureLibrary gestureLibrary;
  RelativeLayout infoLayout;
  private GestureOverlayView gestureOverlay;
  private Button addGestureButton, gotItButton;
  /**
   * Backing list for gestureAdapter. GestureLoadTask clears and refills this same instance, so it
   * must stay the list the adapter was given.
   */
  List<AlbumItem> adapterItems = new ArrayList<AlbumItem>();
  /**
   * Static so that GotItClickListener can log through it; it is set in onCreate.
   */
  public static FirebaseAnalytics analytics;

  public void loadGestures() {
    // The load runs asynchronously, so gestureItems and the library are filled only once its
    // onPostExecute has run.
    new GestureLoadTask(this).execute();
  }

  @Override
  public IBinder onBind(Intent intent) {
    // The service is only started, never bound.
    return null;
  }

  @Override
  public void onCreate() {
    analytics = FirebaseAnalytics.getInstance(this);
  }

  @SuppressLint("NewApi")
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    /**
     * analytics gesture_view_on
     */

    try {
      Bundle params = new Bundle();
      params.putLong("value", 1);
      // A failure to log is ignored so the overlay still opens.
      analytics.logEvent("Gesture_View_On", params);
    } catch (Exception e) {

    }

    windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    // A start while the overlay shows replaces it, so one window stays
    if (contentView != null) {
      // This removes the window held from the earlier start, before overlayRoot is replaced below.
      windowManager.removeView(overlayRoot);
    }
    executor = Executors.newSingleThreadExecutor();
    // Full-screen window. FLAG_NOT_TOUCH_MODAL lets touches outside it pass to the windows behind,
    // and FLAG_WATCH_OUTSIDE_TOUCH reports those touches as ACTION_OUTSIDE. The TYPE_PHONE window
    // type needs the draw-over-other-apps permission.
    layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_PHONE,
        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
        PixelFormat.TRANSLUCENT);

    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    // The root catches the back key to close the overlay. contentView sits inside it, and
    // overlayRoot is the view the window manager holds and later removes.
    overlayRoot = new KeyInterceptLayout(this, this);
    contentView = inflater.inflate(R.layout.notification_gesture, null);
    overlayRoot.addView(contentView);
    windowManager.addView(overlayRoot, layoutParams);

    closeButton = (ImageButton) contentView.findViewById(R.id.close);
    gestureList = (RecyclerView) contentView.findViewById(R.id.gesrec);
    gestureListLayout = (RelativeLayout) contentView.findViewById(R.id.show_ges);
    gestureOverlay = (GestureOverlayView) contentView.findViewById(R.id.gestures);
    addGestureButton = (Button) contentView.findViewById(R.id.add_gesture);
    infoLayout = (RelativeLayout) contentView.findViewById(R.id.info);
    gotItButton = (Button) contentView.findViewById(R.id.got_it);

    // The adapter shares adapterItems, so after the load task refills that list,
    // notifyDataSetChanged shows the new items.
    gestureAdapter = new GestureHorizontalAdapter(this, adapterItems);
    // A fresh in-memory library is made on each start, and the load task adds the saved gestures
    // into it.
    gestureLibrary = new NoOpGestureLibrary(this);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
    gestureList.setLayoutManager(layoutManager);
    gestureList.setAdapter(gestureAdapter);
    // This must come after the adapter and the library are set up, because the task's
    // onPostExecute uses both.
    loadGestures();
    gestureOverlay.addOnGestureListener(this);
    SharedPreferences sharedPreferences = getSharedPreferences(PlayerState.infoPrefs,MODE_PRIVATE);
    // True once the user has pressed the got-it button; from then on the info panel stays hidden.
    boolean infoEnabled = sharedPreferences.getBoolean("info",false);
    if(infoEnabled){
      infoLayout.setVisibility(View.GONE);
    }

    addGestureButton.setOnClickListener(new AddGestureClickListener(this));
    // The add button gets its listener but is then hidden.
    addGestureButton.setVisibility(View.GONE);
    closeButton.setOnClickListener(new CloseClickListener(this));
    gotItButton.setOnClickListener(new GotItClickListener(this));
    // START_STICKY asks the system to restart the service if it is killed, calling this method
    // again with a null intent.
    return START_STICKY;
  }

  @Override
  public void onGestureStarted(GestureOverlayView gestureOverlayView, MotionEvent motionEvent) {}

  @Override
  public void onGesture(GestureOverlayView gestureOverlayView, MotionEvent motionEvent) {}

  @Override
  public void onGestureEnded(GestureOverlayView gestureOverlayView, MotionEvent motionEvent) {
    Handler handler = new Handler();

    // The Handler binds to this thread's looper, so recognition runs on the main thread after a
    // 1000 ms pause. Each ended stroke posts its own recognizer.
    handler.postDelayed(new GestureRecognizer(this, gestureOverlayView), 1000);
  }

  @Override
  public void onGestureCancelled(GestureOverlayView gestureOverlayView, MotionEvent motionEvent) {}

  @Override
  public void onGesturePerformed(GestureOverlayView gestureOverlayView, Gesture gesture) {}

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Skipped when a listener has already removed the window and cleared contentView.
    if (contentView != null) {
      ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(overlayRoot);
      contentView = null;
    }
  }

  /**
   * Builds a play queue from the entry's type and starts SongService with it. "Album" and "Artist"
   * look up songs by name. "Genre", and any other type, parse the key as a long id, so a
   * non-numeric key throws NumberFormatException. Each branch resets the position to 0, turns
   * shuffle off and writes status 1, 2, 4 or 5 to "noti", the codes PlaybackCompletionListener
   * maps back to the queue source. An empty queue only shows a toast.
   */
  public void playGestureItem(GestureEntry item) {
    if (item.getType().equals("Album")) {
      PlayerState.albumSongs = MusicUtils.getAlbumSongs(this, item.getName(), "");
      PlayerState.queueEdited = false;
      PlayerState.currentPosition = 0;
      PlayerState.songQueue = PlayerState.albumSongs;
      // The queue is assigned either way, but the preferences, the service start and the broadcast
      // happen only when songs were found.
      if (PlayerState.songQueue.size() != 0) {
        Intent serviceIntent = new Intent(this, SongService.class);
        SharedPreferences.Editor songControl = getSharedPreferences("shuffle", MODE_PRIVATE).edit();
        songControl.putBoolean("shuffle", false);
        // commit writes synchronously, so SongService sees shuffle off when it starts.
        songControl.commit();
        SharedPreferences.Editor notiEditor = getSharedPreferences("noti", MODE_PRIVATE).edit();
        notiEditor.putInt("status", 1);
        notiEditor.putString("name", item.getName());
        notiEditor.putString("artname", "");
        notiEditor.putInt("seek", 0);
        notiEditor.putInt("sno", 0);
        notiEditor.commit();
        // The "noti" preferences are committed first, so the service reads the new status and
        // position.
        startService(serviceIntent);
        Intent intent_noti = new Intent();
        intent_noti.setAction(" in.lanrerio.s9musicplayer.UPDATE");
        Bundle b = new Bundle();
        // "ii" repeats the status code just written to "noti".
        b.putInt("ii", 1);
        intent_noti.putExtras(b);
        sendBroadcast(intent_noti);

      } else {
        Toast.makeText(this, getString(R.string.no_song_to_play), Toast.LENGTH_SHORT).show();
      }
    } else if (item.getType().equals("Artist")) {
      PlayerState.artistSongs = MusicUtils.getArtistSongs(this, item.getName());
      PlayerState.queueEdited = false;
      PlayerState.currentPosition = 0;
      PlayerState.songQueue = PlayerState.artistSongs;
      if (PlayerState.songQueue.size() != 0) {
        Intent serviceIntent = new Intent(this, SongService.class);
        Bundle dataBundle = new Bundle();
        SharedPreferences.Editor notiEditor = getSharedPreferences("noti", MODE_PRIVATE).edit();
        notiEditor.putInt("status", 2);
        notiEditor.putString("artname", item.getName());
        notiEditor.putInt("sno", 0);
        notiEditor.putInt("seek", 0);
        SharedPreferences.Editor songControl = getSharedPreferences("shuffle", MODE_PRIVATE).edit();
        songControl.putBoolean("shuffle", false);
        songControl.commit();
        notiEditor.commit();
        dataBundle.putString("status", "artist");
        dataBundle.putString("name", item.getName());
        // Only the artist branch also passes the selection in the intent extras.
        serviceIntent.putExtras(dataBundle);
        startService(serviceIntent);
        Intent intent_noti = new Intent();
        intent_noti.setAction(" in.lanrerio.s9musicplayer.UPDATE");
        Bundle b = new Bundle();
        b.putInt("ii", 2);
        intent_noti.putExtras(b);
        sendBroadcast(intent_noti);

      } else {
        Toast.makeText(this, getString(R.string.no_song_to_play), Toast.LENGTH_SHORT).show();
      }
    } else if (item.getType().equals("Genre")) {
      PlayerState.genreSongs = MusicUtils.getGenreSongs(this, Long.parseLong(item.getKey()));
      PlayerState.queueEdited = false;
      PlayerState.currentPosition = 0;
      PlayerState.songQueue = PlayerState.genreSongs;
      if (PlayerState.songQueue.size() != 0) {
        Intent serviceIntent = new Intent(this, SongService.class);
        SharedPreferences.Editor notiEditor = getSharedPreferences("noti", MODE_PRIVATE).edit();
        notiEditor.putInt("status", 4);
        notiEditor.putString("name", item.getName());
        // The genre id is saved so the queue can be rebuilt from it later.
        notiEditor.putLong("genid", Long.parseLong(item.getKey()));
        notiEditor.putInt("sno", 0);
        notiEditor.putInt("seek", 0);
        SharedPreferences.Editor songControl = getSharedPreferences("shuffle", MODE_PRIVATE).edit();
        songControl.putBoolean("shuffle", false);
        songControl.commit();
        notiEditor.commit();
        startService(serviceIntent);
        Intent intent_noti = new Intent();
        intent_noti.setAction(" in.lanrerio.s9musicplayer.UPDATE");
        Bundle b = new Bundle();
        b.putInt("ii", 4);
        intent_noti.putExtras(b);
        sendBroadcast(intent_noti);
      } else {
        Toast.makeText(this, getString(R.string.no_song_to_play), Toast.LENGTH_SHORT).show();
      }


    } else {
      // Any type other than Album, Artist or Genre is treated as a playlist.
      PlayerState.playlistSongs = MusicUtils.getPlaylistSongs(this, Long.parseLong(item.getKey()));
      PlayerState.queueEdited = false;
      PlayerState.currentPosition = 0;
      // songQueue takes an ArrayList, so the playlist songs are cast; a different List type would
      // throw ClassCastException.
      PlayerState.songQueue = (ArrayList) PlayerState.playlistSongs;
      if (PlayerState.songQueue.size() != 0) {

        SharedPreferences.Editor songControl = getSharedPreferences("shuffle", MODE_PRIVATE).edit();
        songControl.putBoolean("shuffle", false);
        songControl.commit();
        Intent serviceIntent = new Intent(this, SongService.class);

        SharedPreferences.Editor notiEditor = getSharedPreferences("noti", MODE_PRIVATE).edit();
        notiEditor.putInt("status", 5);
        notiEditor.putInt("sno", 0);
        notiEditor.putInt("seek", 0);
        notiEditor.putString("name", item.getName());
        // The playlist id is saved so the queue can be rebuilt from it later.
        notiEditor.putLong("playid", Long.parseLong(item.getKey()));
        notiEditor.commit();
        startService(serviceIntent);

        Intent intent_noti = new Intent();
        intent_noti.setAction(" in.lanrerio.s9musicplayer.UPDATE");
        Bundle b = new Bundle();
        b.putInt("ii", 5);
        intent_noti.putExtras(b);
        sendBroadcast(intent_noti);
      } else {
        Toast.makeText(this, getString(R.string.no_song_to_play), Toast.LENGTH_SHORT).show();
      }
    }
  }
}
