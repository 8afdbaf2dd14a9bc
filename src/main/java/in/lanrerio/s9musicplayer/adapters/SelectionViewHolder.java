/*
 * Caches the name TextView of one selection row, which SelectionAdapter sets on each bind.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import in.lanrerio.s9musicplayer.R;

public class SelectionViewHolder extends RecyclerView.ViewHolder {

    public TextView nameText;

    final SelectionAdapter adapter;

    public SelectionViewHolder(SelectionAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.nameText = (TextView) itemView.findViewById(R.id.name);

    }
}
