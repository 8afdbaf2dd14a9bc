/*
 * Switches the add-songs screen to the albums tab. It shows only the second tab view and sets
 * currentTab to 1, which AddSelectionClickListener reads to pick albums. It then hides the
 * empty-state view and reruns the filter on the stored search text.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.view.View;

class ShowAlbumsTabClickListener implements View.OnClickListener
{
    final PlaylistAddActivity activity;
    ShowAlbumsTabClickListener(PlaylistAddActivity ref) { activity = ref;}

    @Override
    public void onClick(View v){
        activity.secondTabView.setVisibility(View.VISIBLE);
        activity.firstTabView.setVisibility(View.GONE);
        activity.thirdTabView.setVisibility(View.GONE);
        activity.currentTab=1;
        activity.emptyLayout.setVisibility(View.GONE);
        activity.filterTracks(activity.searchText.trim());
    }
}
