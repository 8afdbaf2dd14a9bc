/*
 * Holds the single name text of a search result row, found once so SearchAdapter can set it on
 * every bind.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import in.lanrerio.s9musicplayer.R;

public class SearchViewHolder extends RecyclerView.ViewHolder {

    final SearchAdapter owner;
    protected LayoutInflater inflater;
    protected TextView nameView;

    public SearchViewHolder(SearchAdapter owner, View itemView, Context context) {
        super(itemView);
        this.owner = owner;
        inflater = LayoutInflater.from(owner.context);
        // The view is looked up by the songname id, the same id FolderViewHolder uses for its
        // title, here inside the search row layout.
        nameView= (TextView) itemView.findViewById(R.id.songname);

    }


}
