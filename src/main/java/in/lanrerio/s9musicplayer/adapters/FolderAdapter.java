/*
 * Feeds folder rows to a RecyclerView: onCreateViewHolder inflates the cheelalist row into a
 * FolderViewHolder, and onBindViewHolder fills its title, track count and subtitle from the
 * GestureEntry at that position. currentFolder is shared scratch state that binding and
 * getSectionTitle both overwrite, so it only reflects the last entry touched.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.lanrerio.s9musicplayer.Helper.GestureEntry;
import in.lanrerio.s9musicplayer.Library.SectionIndexer;
import in.lanrerio.s9musicplayer.R;

import java.util.List;

/**
 * Adapter over a list of GestureEntry rows that also supplies section letters through
 * SectionIndexer. The list is held by reference, so clearFolders empties the caller's list as well.
 */
public class FolderAdapter extends RecyclerView.Adapter implements SectionIndexer {

    /**
     * Context used for colors when binding and passed to each holder, which reads it through its
     * owner field to build its inflater.
     */
    Context context;
    private List<GestureEntry> folders;
    private int selectedPosition = 0, boundPosition, lastPosition = 0;
    private boolean autoSelect = true;
    private GestureEntry currentFolder;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindFolderViewHolder((FolderViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        return createFolderViewHolder(viewGroup, viewType);
    }

    public FolderAdapter(Context context, List<GestureEntry> folders) {
        this.folders = folders;
        this.context = context;
    }

    public FolderViewHolder createFolderViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with a null parent, so the root layout params from the XML are dropped and the
        // RecyclerView's layout manager supplies defaults.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cheelalist,null);
        FolderViewHolder holder = new FolderViewHolder(this, view, context);
        currentFolder = folders.get(viewType);
        return holder;
    }

    public void bindFolderViewHolder(FolderViewHolder folderHolder, int position) {
        // A row is marked selected only when its position equals selectedPosition, which nothing
        // in this class changes from 0, so only the first row is marked.
        folderHolder.itemView.setSelected(selectedPosition == position);
        boundPosition = position;
        currentFolder = folders.get(position);
        // show only the last path segment
        int urlname = currentFolder.getPath().lastIndexOf("/");
        // For the path "/sdcard/Music/Rock", lastIndexOf gives 13 and the title becomes "Rock"; a
        // path with no slash gives -1, so the whole path is kept.
        String sname = currentFolder.getPath().substring(urlname + 1, currentFolder.getPath().length());
        folderHolder.titleView.setText(sname);
        folderHolder.trackCountView.setText(currentFolder.getTrackCount() + " tracks");
        folderHolder.artistView.setText(currentFolder.getSubtitle());
        folderHolder.titleView.setTextColor(context.getResources().getColor(R.color.white));

        lastPosition = position;

    }

    /**
     * Redrawing after the clear makes getItemCount report 0, so every row is dropped.
     */
    public void clearFolders() {
        folders.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving 0 rows instead of a NullPointerException.
        return (folders != null) ? folders.size() : 0;
    }

    @Override

    public String getSectionTitle(int position) {
        // The section letter is the first character of the full path, not of the shown title, so
        // an absolute path like "/sdcard/Music" yields "/"; an empty path makes charAt(0) throw
        // StringIndexOutOfBoundsException.
        currentFolder = folders.get(position);
        return String.valueOf(currentFolder.getPath().charAt(0));
    }
}
