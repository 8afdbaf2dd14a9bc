/*
 * When a track finishes, it refreshes the song service's shuffle flag, shuffle seed and repeat
 * mode from preferences and resets the saved seek position. It then asks PlaybackControl for the
 * next song, passing the queue source recorded as a status code in the "noti" preferences. The
 * code is turned into a type name and then back into a number, so the two mappings must change
 * together.
 */
package in.lanrerio.s9musicplayer.Servicies;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import in.lanrerio.s9musicplayer.Helper.PlaybackControl;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    final SongService service;

    PlaybackCompletionListener(SongService service) {
        this.service = service;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        SharedPreferences shufflePref = service.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
        if (shufflePref.getBoolean("shuffle", false) == true) {
            service.shuffleEnabled = true;
            // The seed is read only while shuffle is on; otherwise the service keeps its earlier
            // value.
            service.shuffleSeed = shufflePref.getLong("seed", 0);
        } else {
            service.shuffleEnabled = false;
        }
        SharedPreferences repeatPref = service.getSharedPreferences("repeat", Context.MODE_PRIVATE);
        // All three branches store the same string, which is "off" when nothing is saved, so
        // queueName is simply the stored repeat mode.
        if (repeatPref.getString("repeat", "off").equals("on")) {
            service.queueName = repeatPref.getString("repeat", "off");
        } else if (repeatPref.getString("repeat", "off").equals("one")) {
            service.queueName = repeatPref.getString("repeat", "off");
        } else {
            service.queueName = repeatPref.getString("repeat", "off");
        }
        SharedPreferences.Editor editor = service.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
        // Seek goes back to 0 so the next song does not start at the finished track's position.
        editor.putInt("seek", 0);
        editor.commit();
        SharedPreferences status = service.getSharedPreferences("noti", Context.MODE_PRIVATE);
        // The codes match those GestureService writes: 1 for album, 2 for artist, 4 for genre and
        // 5 for playlist.
        if (status.getInt("status", 0) == 0) {
            service.currentType = "";
        } else if (status.getInt("status", 0) == 1) {

            service.currentType = "albumb";
        } else if (status.getInt("status", 0) == 4) {

            service.currentType = "genre";

        } else if (status.getInt("status", 0) == 5) {

            service.currentType = "playlist";
        } else if (status.getInt("status", 0) == 6) {
            service.currentType = "folder";
        } else if (status.getInt("status", 0) == 7) {

            service.currentType = "fav";

        } else if (status.getInt("status", 0) == 8) {
            service.currentType = "intent";
        } else {
            // Every code not listed falls through to here, so 2, and also 3 or 9, all give
            // "artist".
            service.currentType = "artist";
        }
        // Maps the type back to its code, for example "genre" gives 4 and "artist" gives 2. The
        // empty type from status 0 reaches the last branch and passes 0.
        if (service.currentType.equals("albumb")) {
            PlaybackControl.playNext(service.getApplicationContext(), 1, service.shuffleEnabled, service.queueName);
        } else if (service.currentType.equals("artist")) {
            PlaybackControl.playNext(service.getApplicationContext(), 2, service.shuffleEnabled, service.queueName);
        } else if (service.currentType.equals("playlist")) {
            PlaybackControl.playNext(service.getApplicationContext(), 5, service.shuffleEnabled, service.queueName);
        } else if (service.currentType.equals("genre")) {
            PlaybackControl.playNext(service.getApplicationContext(), 4, service.shuffleEnabled, service.queueName);
        } else if (service.currentType.equals("folder")) {
            PlaybackControl.playNext(service.getApplicationContext(), 6, service.shuffleEnabled, service.queueName);
        } else if (service.currentType.equals("fav")) {
            PlaybackControl.playNext(service.getApplicationContext(), 7, service.shuffleEnabled, service.queueName);
        } else if (service.currentType.equals("intent")) {
            PlaybackControl.playNext(service.getApplicationContext(), 8, service.shuffleEnabled, service.queueName);
        } else {
            PlaybackControl.playNext(service.getApplicationContext(), 0, service.shuffleEnabled, service.queueName);
        }
    }
}
