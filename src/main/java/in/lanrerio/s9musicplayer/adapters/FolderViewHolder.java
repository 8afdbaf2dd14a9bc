/*
 * Holds the views of one folder row. They are found once in the constructor, so FolderAdapter can
 * set text on titleView, trackCountView and artistView on every bind without repeating the
 * lookups.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.lanrerio.s9musicplayer.R;

public class FolderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Adapter that created this holder; its context, not the context parameter, is used to build
     * the inflater.
     */
    final FolderAdapter owner;
    protected LayoutInflater inflater;
    protected TextView titleView,trackCountView,artistView;
    private RelativeLayout mainLayout, contentLayout,subContentLayout;
    private ImageView foldIcon;

    public FolderViewHolder(FolderAdapter owner, View itemView, Context context) {
        super(itemView);
        this.owner = owner;
        inflater = LayoutInflater.from(owner.context);

        // Each id must exist in the cheelalist layout, or findViewById returns null and the
        // adapter's setText calls fail on bind.
        titleView = (TextView) itemView.findViewById(R.id.songname);
        trackCountView=(TextView) itemView.findViewById(R.id.wwww);
        artistView=(TextView) itemView.findViewById(R.id.arrtrec);
        mainLayout = (RelativeLayout) itemView.findViewById(R.id.mainin);
        contentLayout = (RelativeLayout) itemView.findViewById(R.id.main_content);
        subContentLayout = (RelativeLayout) itemView.findViewById(R.id.sub_content);
        foldIcon = (ImageView) itemView.findViewById(R.id.fold);
    }


}
