/*
 * Shows playlist songs with title, duration, artist and album art, and holds the row state that
 * its click listeners share. Menu and play listeners write currentItem, currentSong, playlistId
 * and playlistName before acting, and the remove and menu-item handlers read them back, so these
 * fields describe the row touched last. It also sets a song as the default ringtone and deletes
 * songs from a MediaStore playlist.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.lanrerio.s9musicplayer.Helper.GestureEntry;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.Library.SectionIndexer;
import in.lanrerio.s9musicplayer.R;

import java.io.File;
import java.util.List;

public class PlaylistAdapter extends RecyclerView.Adapter implements SectionIndexer {

    /**
     * Package-private so the listeners and holders in this package can set and read them directly.
     */
    GestureEntry currentItem;
    Song currentSong;
    long playlistId;
    String playlistName;
    List<GestureEntry> items;
    /**
     * Kept separate from items. getSong, insertSong and removeSong touch only this list and do not
     * notify the view.
     */
    List<Song> songs;
    Context context;
    private int selectedPosition;
    private int lastSelected = 0;
    private int lastPosition = 0;
    private boolean enabled = true;

    public PlaylistAdapter(Context context, List<GestureEntry> items, List<Song> songs) {
        this.items = items;
        this.context = context;
        this.songs = songs;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createSongHolder(viewGroup, viewType);
    }

    public SongViewHolder createSongHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the row's root layout params from the XML are not
        // applied.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_list_play, null);
        SongViewHolder holder = new SongViewHolder(this, v, context);
        // viewType is 0 unless getItemViewType is overridden, so this reads the first entry;
        // bindSongHolder overwrites currentItem.
        currentItem = items.get(i);
        return holder;
    }

    public Song getSong(int i) {
        return songs.get(i);
    }

    public void insertSong(int i, Song song) {
        songs.add(i, song);
    }

    public void removeSong(int i) {
        songs.remove(i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SongViewHolder holder = (SongViewHolder) viewHolder;
        bindSongHolder(holder, i);

    }

    public void bindSongHolder(SongViewHolder holder, int i) {
        // lastSelected stays 0 in this class, so only row 0 is marked selected.
        holder.itemView.setSelected(lastSelected == i);
        selectedPosition = i;
        currentItem = items.get(i);
        holder.title.setText(currentItem.getName());
        holder.duration.setText(currentItem.getDuration());
        holder.artist.setText(currentItem.getArtist());

        try {
            // Loads art by album id from the MediaStore album-art URI. resetViewBeforeLoading
            // clears the image a recycled row still shows, and a failed load shows the blurback
            // drawable.
            ImageLoader.getInstance().displayImage("content://media/external/audio/albumart/" + currentItem.getAlbumId(), holder.albumArt, new DisplayImageOptions.Builder().cacheInMemory(true).showImageOnFail(R.drawable.blurback).resetViewBeforeLoading(true).build());
        } catch (Exception e) {
        }
        lastPosition = i;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return (items != null ? items.size() : 0);
    }

    @Override
    public String getSectionTitle(int position) {
        currentItem = items.get(position);
        // The first character of the name is the section title. An empty name throws
        // StringIndexOutOfBoundsException.
        return String.valueOf(currentItem.getName().charAt(0));
    }

    public void clearSongs() {
        // Clears items only; the separate songs list is left as it is.
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns whether the app may write system settings, which it may below API 23 from its
     * install, not whether the ringtone was set. Without that permission it opens the settings
     * screen instead.
     */
    boolean setRingtone(GestureEntry s, Song song) {
        // Below API 23 the check short-circuits, so Settings.System.canWrite, added in API 23, is
        // never called there.
        boolean settingsCanWrite = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
        if (settingsCanWrite) {
            File k = new File(song.getPath());
            Log.d("PATH", song.toString());
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
            // The row is flagged as a ringtone only, not as a notification, alarm or music.
            values.put(MediaStore.MediaColumns.TITLE, song.toString());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
            values.put(MediaStore.Audio.Media.ARTIST, song.getArtist());
            values.put(MediaStore.Audio.Media.DURATION, 230);
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
            values.put(MediaStore.Audio.Media.IS_ALARM, false);
            values.put(MediaStore.Audio.Media.IS_MUSIC, false);
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getPath());
            // Inserts a new MediaStore row for the file and uses the returned URI as the ringtone.
            Uri newUri = context.getContentResolver().insert(uri, values);
            try {
                // Only this call and the toast are
                // inside the try, so errors from the insert above are not caught.
                RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri);
                Toast.makeText(context, "Ringtone set to " + s.getName(), Toast.LENGTH_LONG).show();
            } catch (Throwable t) {
                Toast.makeText(context, "Unable to set this track as ringtone", Toast.LENGTH_LONG).show();
                t.printStackTrace();
            }
        } else {
            // Reached only on API 23 and above, where the manage-write-settings screen exists.
            requestWriteSettings();
        }
        return settingsCanWrite;

    }

    private void requestWriteSettings() {
        Intent i = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        // The package URI opens the settings page for this app rather than the general list.
        i.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(i);
    }

    /**
     * Deletes every member row of the playlist whose AUDIO_ID matches, so a song listed twice
     * loses both entries and res is 2. Failures are only logged, and callers get no result.
     */
    public static void removeFromPlaylist(Context context, long audioId, long playlistId) {
        try {
            final Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
            // The id is passed as a selection argument to fill the ? placeholder instead of being
            // joined into the where clause.
            final String[] selectargs = new String[]{String.valueOf(audioId)};
            final int res = context.getContentResolver().delete(uri, MediaStore.Audio.Playlists.Members.AUDIO_ID + "=?", selectargs);
            Log.d("abcd", res + "");
        } catch (Exception e) {
            Log.d("sadasd", e + "");
        }
    }

}
