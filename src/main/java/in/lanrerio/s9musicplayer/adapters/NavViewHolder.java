/*
 * Caches the title text and icon views of one navigation drawer row for NavDrawerAdapter to fill
 * on each bind.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import in.lanrerio.s9musicplayer.R;

class NavViewHolder extends RecyclerView.ViewHolder {

    TextView titleText;
    ImageView iconView;

    final NavDrawerAdapter adapter;

    public NavViewHolder(NavDrawerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.titleText = (TextView) itemView.findViewById(R.id.title);
        this.iconView = (ImageView) itemView.findViewById(R.id.nav_icon);
    }
}
