/*
 * Switches the add-songs screen to the artists tab. It shows only the third tab view and sets
 * currentTab to 2, which AddSelectionClickListener's final branch treats as artists. It then hides
 * the empty-state view and refilters the stored search text.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.view.View;

class ShowArtistsTabClickListener implements View.OnClickListener
{
    final PlaylistAddActivity activity;
    ShowArtistsTabClickListener(PlaylistAddActivity ref) { activity = ref;}

    @Override
    public void onClick(View v){
        activity.thirdTabView.setVisibility(View.VISIBLE);
        activity.secondTabView.setVisibility(View.GONE);
        activity.firstTabView.setVisibility(View.GONE);
        activity.currentTab=2;
        activity.emptyLayout.setVisibility(View.GONE);
        activity.filterTracks(activity.searchText.trim());
    }
}
