/*
 * When Yes is clicked in PlayGestAddDialogListener's dialog, picks the song list that matches the
 * activity's "type" extra. It serializes that list to JSON with Gson and broadcasts it with the
 * UPDATE_POSITION action. The payload layout, "ii" set to 3 and the JSON under "list", matches the
 * other send listeners.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.R;

import java.util.ArrayList;

class PlayGestPlaylistSendListener implements DialogInterface.OnClickListener {
    final PlayGestAddDialogListener owner;

    PlayGestPlaylistSendListener(PlayGestAddDialogListener ref) { owner = ref; }

    @Override
    public void onClick(DialogInterface dialog, int which) {

                            Gson gson = new Gson();
                            // Always replaced before the broadcast, since the only branch that
                            // leaves it empty returns early.
                            String data = "";
                            // The intent must carry a "type" extra, because equals is called
                            // directly on its value.
                            if (owner.activity.getIntent().getExtras().getString("type").equals("playlist")) {
                                // The list is read at click time, so the broadcast carries the
                                // playlist songs as they are then.
                                data = gson.toJson(PlayerState.playlistSongs, ArrayList.class);
                            } else if (owner.activity.getIntent().getExtras().getString("type").equals("folder")) {
                                // The folder case only shows a toast and sends nothing.
                                Toast.makeText(owner.activity,R.string.folders_doesnot_support_this_feature,Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                // Any other type (a genre) sends the genre songs.
                                data = gson.toJson(PlayerState.genreSongs, ArrayList.class);
                            }
                            // Built fresh on each click with no component set, so any receiver
                            // registered for this action gets it.
                            Intent broadcastintent = new Intent();
                            broadcastintent.setAction("in.lanrerio.s9musicplayer.UPDATE_POSITION");
                            Bundle bundle = new Bundle();
                            bundle.putInt("ii", 3);
                            bundle.putString("list", data);
                            broadcastintent.putExtras(bundle);
                            owner.activity.sendBroadcast(broadcastintent);
                        }

    }
