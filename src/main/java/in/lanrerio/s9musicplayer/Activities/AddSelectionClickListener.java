/*
 * Adds a tapped search result to the add-songs screen's selection. The tap position indexes
 * matchIndexes, which maps it back to an index in the full song, album or artist arrays, and
 * currentTab chooses which array. Each branch records the raw selection (song id, album title or
 * artist title) in its own list. It then appends a GestureEntry to selectedSongs, which backs the
 * selected-items adapter, and notifies that adapter.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.view.View;

import in.lanrerio.s9musicplayer.Helper.GestureEntry;

class AddSelectionClickListener implements PlaylistItemListener
{
    final PlaylistAddActivity activity;
    AddSelectionClickListener(PlaylistAddActivity ref) { activity = ref;}

    @Override
    public void onItemClick(View v, int position) {
        if (activity.currentTab == 0)
        {
            GestureEntry s = new GestureEntry();
            // The position is read before the add, so it equals the new id's index in selectedIds:
            // with two ids already selected, the entry gets position 2.
            s.setPosition(activity.selectedIds.size());
            activity.selectedIds.add(activity.songTracks.get(activity.matchIndexes[position]).getId());
            // The long id is stored as an int here. RemoveSelectionClickListener widens it back
            // with Long.valueOf to find it in selectedIds.
            s.setId((int) activity.songTracks.get(activity.matchIndexes[position]).getId());
            // An empty type marks a song entry. RemoveSelectionClickListener treats any type other
            // than ALB or ART as a song.
            s.setType("");
            s.setTitle(activity.songTitles[activity.matchIndexes[position]].toString());
            s.setDisplay(activity.songTitles[activity.matchIndexes[position]].toString());
            activity.selectedSongs.add(s);
            activity.selectedAdapter.notifyDataSetChanged();
        }
        else if (activity.currentTab == 1)
        {
            GestureEntry s = new GestureEntry();
            // Album entries carry no id. The title is what RemoveSelectionClickListener later
            // removes from selectedAlbums.
            s.setDisplay("ALB : "+activity.albumTitles[activity.matchIndexes[position]]);
            s.setPosition(activity.selectedAlbums.size());
            s.setType("ALB");
            s.setTitle(activity.albumTitles[activity.matchIndexes[position]]);
            activity.selectedAlbums.add( activity.albumTitles[activity.matchIndexes[position]]);

            activity.selectedSongs.add(s);
            activity.selectedAdapter.notifyDataSetChanged();
        }
        else
            {
            // Any tab value other than 0 or 1 is handled as the artists tab.
            GestureEntry s = new GestureEntry();
            s.setDisplay("ART : "+activity.artistTitles[activity.matchIndexes[position]]);
            s.setTitle(activity.artistTitles[activity.matchIndexes[position]]);
            s.setPosition(activity.selectedArtists.size());
            s.setType("ART");
            activity.selectedArtists.add(activity.artistTitles[activity.matchIndexes[position]]);

            activity.selectedSongs.add(s);
            activity.selectedAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onItemLongClick(View v, int position) {}
}
