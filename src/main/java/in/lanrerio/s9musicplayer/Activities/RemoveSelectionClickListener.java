/*
 * Removes a tapped entry from the add-songs selection, undoing what AddSelectionClickListener
 * added. The entry's type tells which raw list held it, and then the entry leaves both
 * selectedSongs and the adapter.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.view.View;

import in.lanrerio.s9musicplayer.Helper.GestureEntry;

class RemoveSelectionClickListener implements PlaylistItemListener
{
    final PlaylistAddActivity activity;
    RemoveSelectionClickListener(PlaylistAddActivity ref) { activity = ref;}

    @Override
    public void onItemClick(View v, int position) {
        GestureEntry e = activity.selectedSongs.get(position);
        if(e.getType().equals("ALB"))
        {
            activity.selectedAlbums.remove(e.getTitle());
        }
        else if (e.getType().equals("ART"))
        {
            activity.selectedArtists.remove(e.getTitle());
        }
        else {
            // Long.valueOf is required here. With a plain int, remove would treat the value as an
            // index instead of as the id to remove.
            activity.selectedIds.remove(Long.valueOf(e.getId()));
        }
        activity.selectedSongs.remove(position);
        activity.selectedAdapter.removeItemAt(position);
    }

    @Override
    public void onItemLongClick(View v, int position) {}
}
