package in.lanrerio.s9musicplayer.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Click listener for the yes option.
 */

final class ArtistAddConfirmListener implements DialogInterface.OnClickListener {

    final ArtistAddPromptListener parent;

    ArtistAddConfirmListener (final ArtistAddPromptListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick (final DialogInterface dialog, final int which) {

        // Convert the screen's songs to a JSON string since it is
        // sent in a broadcast
        final String list = new Gson().toJson(parent.activity.songAdapter.rowSongs(),
                ArrayList.class);

        // The intent names no component, so it reaches only receivers whose filter matches this
        // exact action string.
        final Intent intent = new Intent();

        intent.setAction("in.lanrerio.s9musicplayer.UPDATE_POSITION");

        final Bundle bundle = new Bundle();
        bundle.putInt("ii", 3);
        // The artist's songs travel as a JSON string under "list", alongside "ii" set to 3.
        bundle.putString("list", list);

        intent.putExtras(bundle);

        parent.activity.sendBroadcast(intent);
    }
}
