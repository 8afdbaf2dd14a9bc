/*
 * Carries out the chosen action from a playlist song's popup menu. The action can queue the song,
 * confirm its removal, add it to a playlist, share, edit or ringtone it, or open its artist or
 * album. Every branch reads the song and playlist that SongMenuClickListener stored in the shared
 * adapter fields when the menu opened, so those values belong to the last row whose menu was
 * opened. The row position is fixed at construction for the remove dialog's use.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import in.lanrerio.s9musicplayer.Activities.AlbumActivity;
import in.lanrerio.s9musicplayer.Activities.ArtistActivity;
import in.lanrerio.s9musicplayer.Activities.EditAct;
import in.lanrerio.s9musicplayer.Activities.PlaylistActivity;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.dialogs.AddToPlaylistDialog;

class SongMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    final SongMenuClickListener clickListener;
    /**
     * Row index captured when the menu opened; ConfirmRemoveClickListener removes this index.
     */
    final int position;

    SongMenuItemClickListener(SongMenuClickListener clickListener,int position){
        this.clickListener = clickListener;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.add_to_queue:
                try {
                    SharedPreferences prefs = clickListener.holder.adapter.context.
                            getSharedPreferences("noti", Context.MODE_PRIVATE);
                    // The "status" code is written when playback starts; 6 marks folder playback,
                    // which queues by path.
                    int status = prefs.getInt("status", 0);
                    if (status == 6) {
                        PlayerState.pathQueue.add(clickListener.holder.adapter.currentSong.getPath());
                    } else {
                        // Any other status, including the default 0, appends the Song object to
                        // songQueue.
                        PlayerState.songQueue.add(clickListener.holder.adapter.currentSong);
                    }
                    // If anything above throws, the exception is swallowed and no toast is shown.
                    Toast.makeText(clickListener.holder.adapter.context, R.string.added_to_playing_queue, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                }
                break;

            case R.id.delete:
                // The negative button, labeled delete, runs the removal and the positive button,
                // labeled cancel, does nothing; the labels and listeners must stay paired this
                // way.
                new AlertDialog.Builder(clickListener.holder.adapter.context)
                        .setTitle("CONFIRM")
                        .setMessage("Do you really want to remove the song " + clickListener.holder.adapter.currentSong.toString() + " from the playlist " + clickListener.holder.adapter.playlistName)
                        .setNegativeButton(R.string.delete, new ConfirmRemoveClickListener(this))
                        .setPositiveButton(R.string.cancel, new CancelRemoveClickListener(this))
                        .create()
                        .show();
                break;

            case R.id.addp:
                // Casts the context to PlaylistActivity, which throws ClassCastException for any
                // other context; SongMenuClickListener hides this item.
                new AddToPlaylistDialog(((PlaylistActivity) clickListener.holder.adapter.context), clickListener.holder.adapter.currentSong.getId()).show();
                break;

            case R.id.share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("audio/mp3");
                // Builds a file URI from the song's filesystem path for the share chooser.
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + clickListener.holder.adapter.currentSong.getPath()));
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, clickListener.holder.adapter.context.getString(R.string.sent_from_gesture_player) +
                        " https://play.google.com/store/apps/details?id=com.example.player&hl=en");
                clickListener.holder.adapter.context.startActivity(Intent.createChooser(shareIntent, "Share this using"));
                break;

            case R.id.edit:
                Intent i = new Intent(clickListener.holder.adapter.context, EditAct.class);
                Bundle bundle = new Bundle();
                bundle.putLong("album_id", clickListener.holder.adapter.currentSong.getAlbumId());
                // Appending "" turns a null value into the text "null" instead of a null extra.
                bundle.putString("name", clickListener.holder.adapter.currentSong.toString() + "");
                bundle.putString("album", clickListener.holder.adapter.currentSong.getAlbum() + "");
                bundle.putString("artist", clickListener.holder.adapter.currentSong.getArtist() + "");
                bundle.putLong("songId", clickListener.holder.adapter.currentSong.getId());
                // These bundle keys must match the names EditAct reads.
                bundle.putString("path", clickListener.holder.adapter.currentSong.getPath());
                i.putExtras(bundle);
                clickListener.holder.adapter.context.startActivity(i);
                break;

            case R.id.gart:
                Intent intentt = new Intent(clickListener.holder.adapter.context, ArtistActivity.class);
                Bundle bundlet = new Bundle();
                bundlet.putString("name", clickListener.holder.adapter.currentSong.getArtist());
                intentt.putExtras(bundlet);
                clickListener.holder.adapter.context.startActivity(intentt);
                break;

            case R.id.galb:

                Intent intenttt = new Intent(clickListener.holder.adapter.context, AlbumActivity.class);
                Bundle bundlett = new Bundle();
                bundlett.putString("name", clickListener.holder.adapter.currentSong.getAlbum());
                bundlett.putString("status", "");
                // These bundle keys, including "id" and the empty status, must match what the
                // receiving activity reads.
                bundlett.putLong("id", clickListener.holder.adapter.currentSong.getAlbumId());
                intenttt.putExtras(bundlett);
                clickListener.holder.adapter.context.startActivity(intenttt);
                break;

            case R.id.set_ring:
                // The returned flag is ignored; without write-settings permission the call opens
                // the settings screen instead.
                clickListener.holder.adapter.setRingtone(clickListener.holder.adapter.currentItem, clickListener.holder.adapter.currentSong);
                break;
        }
        // Returns false for every item, so the click is reported as not consumed.
        return false;
    }
}
