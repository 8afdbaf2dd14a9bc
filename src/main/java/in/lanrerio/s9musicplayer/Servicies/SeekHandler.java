/*
 * Applies a pending seek from PlayerState.seekProgress to the shared SongService.mediaPlayer, then
 * broadcasts an UPDATE intent so listeners refresh. SeekCalculator computes the target time from
 * the progress and the track duration, and the result is written to the "noti" preferences under
 * seek. The broadcast carries an int extra ii, chosen from the shuffle flag and
 * SongService.currentType.
 */
package in.lanrerio.s9musicplayer.Servicies;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.SeekCalculator;

class SeekHandler implements Handler.Callback {
    final SongService songService;

    SeekHandler(SongService service) {
        this.songService = service;
    }

    @Override
    public boolean handleMessage(Message message) {
        // The message itself is ignored. The progress is read from the shared PlayerState field
        // when the message is handled, so only the latest value set before that moment is used.
        int progress = PlayerState.seekProgress;
        try {
            // A null mediaPlayer throws here, and the catch below then skips the seek, the save
            // and the broadcast.
            int calculateSeekPos = new SeekCalculator().calculate(progress, SongService.mediaPlayer.getDuration());
            SongService.mediaPlayer.seekTo(calculateSeekPos);
            // Saved as the place a play resumes from, as pause saves it.
            this.songService.getSharedPreferences("noti", Context.MODE_PRIVATE).edit().putInt("seek", calculateSeekPos).commit();
            // Shuffle is checked first, so it sends 11 whatever currentType is. Otherwise the type
            // picks the value: albumb 1, folder 6, fav 7, playlist 5, artist 2, intent 8, genre 4,
            // anything else 0.
            if (this.songService.shuffleEnabled) {
                Intent intent = new Intent();
                // Every branch sends this same action string and differs only in the ii value.
                intent.setAction(" in.lanrerio.s9musicplayer.UPDATE");
                Bundle b1 = new Bundle();
                b1.putInt("ii", 11);
                intent.putExtras(b1);
                this.songService.sendBroadcast(intent);
            } else {
                // currentType must be non-null here, because equals on null throws. The catch then
                // swallows it after the seek has already been applied and saved.
                if (this.songService.currentType.equals("albumb")) {
                    Intent intent1 = new Intent();
                    intent1.setAction(" in.lanrerio.s9musicplayer.UPDATE");
                    Bundle b2 = new Bundle();
                    b2.putInt("ii", 1);
                    intent1.putExtras(b2);
                    this.songService.sendBroadcast(intent1);
                } else if (this.songService.currentType.equals("folder")) {
                    Intent intent12 = new Intent();
                    intent12.setAction(" in.lanrerio.s9musicplayer.UPDATE");
                    Bundle b22 = new Bundle();
                    b22.putInt("ii", 6);
                    intent12.putExtras(b22);
                    this.songService.sendBroadcast(intent12);
                } else if (this.songService.currentType.equals("fav")) {
                    Intent intent2 = new Intent();
                    intent2.setAction(" in.lanrerio.s9musicplayer.UPDATE");
                    Bundle b3 = new Bundle();
                    b3.putInt("ii", 7);
                    intent2.putExtras(b3);
                    this.songService.sendBroadcast(intent2);
                } else if (this.songService.currentType.equals("playlist")) {
                    Intent intent3 = new Intent();
                    intent3.setAction(" in.lanrerio.s9musicplayer.UPDATE");
                    Bundle b4 = new Bundle();
                    b4.putInt("ii", 5);
                    intent3.putExtras(b4);
                    this.songService.sendBroadcast(intent3);
                } else if (this.songService.currentType.equals("artist")) {
                    Intent intent4 = new Intent();
                    intent4.setAction(" in.lanrerio.s9musicplayer.UPDATE");
                    Bundle b5 = new Bundle();
                    b5.putInt("ii", 2);
                    intent4.putExtras(b5);
                    this.songService.sendBroadcast(intent4);
                } else if (this.songService.currentType.equals("intent")) {
                    Intent intent5 = new Intent();
                    intent5.setAction(" in.lanrerio.s9musicplayer.UPDATE");
                    Bundle b6 = new Bundle();
                    b6.putInt("ii", 8);
                    intent5.putExtras(b6);
                    this.songService.sendBroadcast(intent5);
                } else if (this.songService.currentType.equals("genre")) {
                    Intent intent6 = new Intent();
                    intent6.setAction(" in.lanrerio.s9musicplayer.UPDATE");
                    Bundle b7 = new Bundle();
                    b7.putInt("ii", 4);
                    intent6.putExtras(b7);
                    this.songService.sendBroadcast(intent6);
                } else {
                    Intent intent7 = new Intent();
                    intent7.setAction(" in.lanrerio.s9musicplayer.UPDATE");
                    Bundle b8 = new Bundle();
                    b8.putInt("ii", 0);
                    intent7.putExtras(b8);
                    this.songService.sendBroadcast(intent7);
                }
            }
        } catch (Exception e) {
            // Failures are only printed. The handler still returns false, and the seek state stays
            // as far as it got.
            e.printStackTrace();
        }
        // Returning false leaves the message to the Handler's own handleMessage as well.
        return false;
    }
}
