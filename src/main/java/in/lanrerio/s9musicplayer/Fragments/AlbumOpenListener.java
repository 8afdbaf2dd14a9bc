/*
 * Opens the album screen when a row of the album list is tapped, passing that album's id and name;
 * long presses do nothing.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import in.lanrerio.s9musicplayer.Activities.AlbumActivity;

class AlbumOpenListener implements ItemClickListener {
    final AlbumFragment owner;

    AlbumOpenListener(AlbumFragment albumFragment) {
        owner = albumFragment;
    }

	@Override
	public void onItemClick(View view, int position) {
        Intent openAlbum = new Intent(owner.getActivity(), AlbumActivity.class);
        Bundle albumStuff = new Bundle();
        // The position indexes albumIds and albumNames directly, so both arrays must follow the
        // adapter's row order.
        albumStuff.putLong("id", owner.albumIds[position]);
        albumStuff.putString("name", owner.albumNames[position]);
        // The status extra is sent as an empty string.
        albumStuff.putString("status", "");
        openAlbum.putExtras(albumStuff);
        owner.startActivity(openAlbum);
	}

	@Override
	public void onItemLongClick(View view, int position) {
	}
}
