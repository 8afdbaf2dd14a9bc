/*
 * When Yes is clicked, serializes the shared playlist songs to JSON with Gson and sends them in a
 * broadcast with the UPDATE_POSITION action.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import in.lanrerio.s9musicplayer.Helper.PlayerState;

import java.util.ArrayList;

class AddPlaylistToQueueYesListener implements DialogInterface.OnClickListener
{
    final AddPlaylistToQueueConfirmClickListener owner;

    AddPlaylistToQueueYesListener(AddPlaylistToQueueConfirmClickListener ref) { owner = ref;}

    @Override
    public void onClick(DialogInterface dialog, int which) {

                            Gson gson = new Gson();
                            // The list is read at click time, so the broadcast carries whatever
                            // PlayerState.playlistSongs holds at that moment.
                            String data = gson.toJson(PlayerState.playlistSongs, ArrayList.class);
                            Intent broadcastintent = new Intent();
                            broadcastintent.setAction("in.lanrerio.s9musicplayer.UPDATE_POSITION");
                            Bundle bundle = new Bundle();
                            // The other send listeners use the same "ii" value 3 and "list" key,
                            // so any change here must be matched there.
                            bundle.putInt("ii", 3);
                            bundle.putString("list", data);
                            broadcastintent.putExtras(bundle);
                            owner.activity.sendBroadcast(broadcastintent);
                        }




}
