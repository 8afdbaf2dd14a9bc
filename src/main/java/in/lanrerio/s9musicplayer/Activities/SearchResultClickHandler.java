/*
 * Acts on a tapped search result according to searchMode. A song starts playback through
 * SongService, while an album opens AlbumActivity and an artist opens ArtistActivity, and in those
 * two cases the search screen closes. Positions are translated through matchedIndices into the
 * full arrays built by SearchDataLoader. Long presses do nothing.
 */
package in.lanrerio.s9musicplayer.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Servicies.SongService;

class SearchResultClickHandler implements SearchResultListener {
    final SearchActivity activity;

    SearchResultClickHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.getSharedPreferences("recents", Context.MODE_PRIVATE);
        if (activity.searchMode == 0) {
            PlayerState.shuffleOn = false;
            // matchedIndices maps a filtered row back to its index in the full list. For example,
            // if the rows show songs 4 and 9, tapping row 1 plays songList[9]. Both the queue and
            // the full library become the complete song list, with shuffle off.
            PlayerState.currentPosition = activity.matchedIndices[position];
            PlayerState.songs = activity.songList;
            PlayerState.allSongs = activity.songList;

            MusicUtils.isServiceRunning(SongService.class.getName(), activity);
            // The "noti" preferences record a fresh start: status 0, seek 0 and the chosen song
            // index. They are committed synchronously before the service is started.
            SharedPreferences.Editor editor = activity.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
            editor.putInt("status", 0);
            editor.putInt("seek", 0);
            editor.putInt("sno", activity.matchedIndices[position]);
            editor.commit();
            Intent i = new Intent(activity, SongService.class);
            Bundle b = new Bundle();
            b.putString("status", "main");
            i.putExtras(b);

            SharedPreferences.Editor shuffle = activity.getSharedPreferences("shuffle", Context.MODE_PRIVATE).edit();
            shuffle.putBoolean("shuffle", false);
            shuffle.commit();
            activity.startService(i);
            Intent broadcastIntent = new Intent();
            // The action string, leading space included, must match exactly the one
            // ShowcaseUpdateReceiver compares against.
            broadcastIntent.setAction(" in.lanrerio.s9musicplayer.UPDATE");
            Bundle bundle2 = new Bundle();
            bundle2.putInt("ii", 0);
            broadcastIntent.putExtras(bundle2);
            activity.sendBroadcast(broadcastIntent);
        } else if (activity.searchMode == 1) {
            Intent intentAlbum = new Intent(activity, AlbumActivity.class);
            Bundle bundleAlbum = new Bundle();
            bundleAlbum.putLong("id", activity.albumIds[activity.matchedIndices[position]]);
            bundleAlbum.putString("name", activity.albumTitles[activity.matchedIndices[position]]);
            bundleAlbum.putString("status", "");
            intentAlbum.putExtras(bundleAlbum);
            activity.startActivity(intentAlbum);
            activity.finish();

        } else {
            Intent i = new Intent(activity, ArtistActivity.class);
            Bundle b = new Bundle();
            b.putString("name", activity.artistTitles[activity.matchedIndices[position]]);
            i.putExtras(b);
            activity.startActivity(i);
            activity.finish();
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
