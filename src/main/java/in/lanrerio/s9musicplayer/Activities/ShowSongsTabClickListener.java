/*
 * Switches the add-songs screen to the songs tab. It shows only the first tab view and sets
 * currentTab to 0, which AddSelectionClickListener reads to pick songs. It then hides the
 * empty-state view and refilters the stored search text.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.view.View;

class ShowSongsTabClickListener implements View.OnClickListener
{
    final PlaylistAddActivity activity;
    ShowSongsTabClickListener(PlaylistAddActivity ref) { activity = ref;}

    @Override
    public void onClick(View v){
        activity.firstTabView.setVisibility(View.VISIBLE);
        activity.secondTabView.setVisibility(View.GONE);
        activity.thirdTabView.setVisibility(View.GONE);
        activity.currentTab=0;
        activity.emptyLayout.setVisibility(View.GONE);
        activity.filterTracks(activity.searchText.trim());
    }
}
