/*
 * Opens AlbumActivity for the album of the song shown in the given NowPlayingFragment when the
 * bound view is clicked, passing the album id and name as extras. It reads the fragment's
 * currentSong at click time, so it follows whatever song loadSongForMode last picked.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import in.lanrerio.s9musicplayer.Activities.AlbumActivity;

class AlbumClickListener implements View.OnClickListener {
        final NowPlayingFragment nowPlayingFragment;
        AlbumClickListener(NowPlayingFragment nowPlayingFragment) {
            this.nowPlayingFragment = nowPlayingFragment;
        }

        @Override
        public void onClick(View v) {
            try {
                // Before any song has loaded, currentSong is null and a click does nothing.
                if(nowPlayingFragment.currentSong != null) {
                    Intent a = new Intent(nowPlayingFragment.getActivity(), AlbumActivity.class);
                    Bundle b = new Bundle();
                    b.putLong("id", nowPlayingFragment.currentSong.getAlbumId());
                    b.putString("name", nowPlayingFragment.currentSong.getAlbum());
                    b.putString("status", "");
                    a.putExtras(b);
                    nowPlayingFragment.startActivity(a);
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }
