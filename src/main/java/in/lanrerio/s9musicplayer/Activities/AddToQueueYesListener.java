package in.lanrerio.s9musicplayer.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Sends the album screen's songs, its rows, as JSON. It uses the same UPDATE_POSITION action, "ii" value 3 and "list" key
 * as the other send listeners.
 */
class AddToQueueYesListener implements DialogInterface.OnClickListener
{

    final AddToQueueClickListener owner;
    AddToQueueYesListener(AddToQueueClickListener ref) { owner = ref;}

    @Override
    public void onClick(DialogInterface dialog, int which) {

                            Gson gson = new Gson();
                            String data = gson.toJson(owner.activity.adapter.rowSongs(), ArrayList.class);
                            Intent broadcastintent = new Intent();
                            broadcastintent.setAction("in.lanrerio.s9musicplayer.UPDATE_POSITION");
                            Bundle bundle = new Bundle();
                            bundle.putInt("ii", 3);
                            bundle.putString("list", data);
                            broadcastintent.putExtras(bundle);
                            owner.activity.sendBroadcast(broadcastintent);
                        }

}
