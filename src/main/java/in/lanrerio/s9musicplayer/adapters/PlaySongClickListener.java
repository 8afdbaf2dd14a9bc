/*
 * Starts playback from a tapped playlist row. It turns shuffle off, points the shared queues at
 * the playlist's songs and records the chosen row and playlist in the adapter and in the "noti"
 * preferences. It then starts SongService and sends an update broadcast.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.Servicies.SongService;

import java.util.ArrayList;

class PlaySongClickListener implements View.OnClickListener{

    final SongViewHolder holder;
    final PlaylistAdapter adapter;

    PlaySongClickListener(SongViewHolder holder,PlaylistAdapter adapter){
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        PlayerState.shuffleOn = false;
        PlayerState.currentPosition = holder.getPosition();
        // Plain assignment shares one list, so later edits to playlistSongs show up in
        // playlistQueue and songQueue too.
        PlayerState.playlistQueue = PlayerState.playlistSongs;
        // The cast throws ClassCastException unless playlistSongs is an ArrayList.
        PlayerState.songQueue = (ArrayList<Song>) PlayerState.playlistQueue;
        holder.adapter.currentItem = holder.adapter.items.get(holder.getPosition());
        holder.adapter.playlistId = holder.adapter.currentItem.getPlaylistId();
        holder.adapter.playlistName = holder.adapter.currentItem.getPlaylistName();
        SharedPreferences sh = holder.adapter.context.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
        SharedPreferences.Editor shufflep = sh.edit();
        // Shuffle is cleared in the stored preference as well as in PlayerState.shuffleOn above.
        shufflep.putBoolean("shuffle", false);
        shufflep.commit();
        Intent serviceIntent = new Intent(holder.adapter.context, SongService.class);
        SharedPreferences prefs = holder.adapter.context.getSharedPreferences("noti", Context.MODE_PRIVATE);
        SharedPreferences.Editor edito = prefs.edit();
        edito.putInt("status", 5);// 5 for playlist 6 for folder
        edito.putString("name", holder.adapter.playlistName);
        edito.putInt("seek", 0);
        // Stores the row index, the same value as PlayerState.currentPosition.
        edito.putInt("sno", holder.getPosition());
        edito.putLong("playid", holder.adapter.playlistId);
        // commit writes synchronously, so these values are stored before startService runs on the
        // next line.
        edito.commit();
        holder.adapter.context.startService(serviceIntent);
        Intent i1 = new Intent();
        // The action string must match the receiver's filter exactly. The "ii" extra carries 5,
        // the same playlist code as "status".
        i1.setAction(" in.lanrerio.s9musicplayer.UPDATE");
        Bundle b = new Bundle();
        b.putInt("ii", 5);
        i1.putExtras(b);
        holder.adapter.context.sendBroadcast(i1);
    }
}
