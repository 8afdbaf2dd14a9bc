/*
 * When Yes is clicked, deletes the playlist whose id is the activity intent's "id" extra. It then
 * asks PlaylistsFragment to reload the playlists and closes the playlist screen.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.DialogInterface;

import in.lanrerio.s9musicplayer.Fragments.PlaylistsFragment;

class DeletePlaylistYesListener implements DialogInterface.OnClickListener
{
    final DeletePlaylistConfirmClickListener owner;

    DeletePlaylistYesListener(DeletePlaylistConfirmClickListener ref) { owner = ref;}

    @Override
    public void onClick(DialogInterface dialog, int which){
                            PlaylistActivity.deletePlaylist(owner.activity,owner.activity.getIntent().getExtras().getLong("id"));
                            PlaylistsFragment.reloadPlaylists(owner.activity);
                            // finish is called last, after the delete and reload calls above have
                            // used the activity as their context.
                            owner.activity.finish();
                        }

}
