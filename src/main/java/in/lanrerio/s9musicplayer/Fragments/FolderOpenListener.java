/*
 * Starts PlayGestActivity when a folder row is tapped, passing the folder path, its last path
 * segment as the name, and the type "folder".
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import in.lanrerio.s9musicplayer.Activities.PlayGestActivity;

class FolderOpenListener implements FolderItemListener {

    final FoldersFragment owner;

    FolderOpenListener(FoldersFragment foldersFragment) {
        owner = foldersFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent openAlbum = new Intent(owner.getActivity(), PlayGestActivity.class);
        Bundle folderStuff = new Bundle();
        // Example: for "/sdcard/Music/Rock" the name becomes "Rock". A path without "/" gives -1,
        // so the whole path is used. A path ending in "/" gives an empty name.
        int x = owner.folderPaths.get(position).lastIndexOf("/");
        folderStuff.putString("name", owner.folderPaths.get(position).substring(x+1,owner.folderPaths.get(position).length()));
        folderStuff.putString("path", owner.folderPaths.get(position));

        folderStuff.putString("type", "folder");
        openAlbum.putExtras(folderStuff);
        owner.startActivity(openAlbum);
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
