/*
 * Opens EditAct for the song the NowPlayingFragment shows, passing its album id, title text,
 * album, artist, song id and path in one bundle, all read from currentSong at click time.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import in.lanrerio.s9musicplayer.Activities.EditAct;

class EditClickListener implements View.OnClickListener {
        final NowPlayingFragment nowPlayingFragment;
        EditClickListener(NowPlayingFragment nowPlayingFragment) {
            this.nowPlayingFragment = nowPlayingFragment;
        }

        @Override
        public void onClick(View v) {
            try {
                // There is no null check here: with no song loaded the first dereference throws,
                // the catch prints it and no activity starts; the "" + prefix turns a null album
                // or artist into the text "null".
                Intent a = new Intent(nowPlayingFragment.getActivity(),EditAct.class);
                Bundle b = new Bundle();
                b.putLong("album_id",nowPlayingFragment.currentSong.getAlbumId());
                b.putString("name",""+ nowPlayingFragment.currentSong.toString());
                b.putString("album",""+ nowPlayingFragment.currentSong.getAlbum());
                b.putString("artist",""+ nowPlayingFragment.currentSong.getArtist());
                b.putLong("songId", nowPlayingFragment.currentSong.getId());
                b.putString("path", nowPlayingFragment.currentSong.getPath());
                a.putExtras(b);
                nowPlayingFragment.startActivity(a);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }
