package in.lanrerio.s9musicplayer.Activities;

import android.view.View;

import in.lanrerio.s9musicplayer.Fragments.NowPlayingFragment;
import in.lanrerio.s9musicplayer.R;

class ShowTutorialRunnable implements Runnable{
    final MainActivity activity;

    ShowTutorialRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playerContainer.setVisibility(View.VISIBLE);
        activity.songsContainer.setVisibility(View.GONE);
        activity.albumsContainer.setVisibility(View.GONE);
        activity.artistsContainer.setVisibility(View.GONE);
        activity.playlistsContainer.setVisibility(View.GONE);
        activity.foldersContainer.setVisibility(View.GONE);
        activity.settingsContainer.setVisibility(View.GONE);
        activity.queueContainer.setVisibility(View.GONE);
        activity.genreContainer.setVisibility(View.GONE);
        activity.gesturesContainer.setVisibility(View.GONE);
        MainActivity.playerFragment = new NowPlayingFragment();
        activity.showFragment(MainActivity.playerFragment);
        try{
            new in.lanrerio.s9musicplayer.e.k(activity).a(400L).a(true).d(true).b(400L).c(activity.getResources().getColor(R.color.white)).b(20).a((CharSequence) "Let's try!!!").e(activity.getResources().getColor(R.color.white_ggg)).d(13).b("Draw the just added here").a(activity.getResources().getColor(R.color.colorPrimary3)).a(MainActivity.playerFragment.getAlbumArtView()).c(400L).f(activity.getResources().getColor(R.color.colorPrimary)).b(true).c(true).e(true).a("eight").a(new TutorialListener(this)).b();
        }catch (Exception e){e.printStackTrace();}
    }
}
