/*
 * Binds navigation drawer rows, pairing each NavItem title with the icon at the same index of the
 * nav_images array resource. The icon array is read once in the constructor and indexed by row
 * position at bind time. The item list and the array must therefore be in the same order.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.lanrerio.s9musicplayer.Helper.NavItem;
import in.lanrerio.s9musicplayer.R;

import java.util.Collections;
import java.util.List;

public class NavDrawerAdapter extends RecyclerView.Adapter<NavViewHolder> {

    private LayoutInflater inflater;
    private Context context;

    List<NavItem> items = Collections.emptyList();
    private TypedArray icons;

    @Override
    public NavViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNavViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(NavViewHolder holder, int position) {
        bindNavViewHolder(holder, position);
    }

    public NavDrawerAdapter(Context context, List<NavItem> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        icons = context.getResources().obtainTypedArray(R.array.nav_images);
    }

    public NavViewHolder createNavViewHolder(ViewGroup parent, int position) {

        // Inflated with the parent for layout parameters but not attached, since RecyclerView
        // attaches rows itself.
        View view = inflater.inflate(R.layout.nav_drawer_row, parent, false);
        NavViewHolder na = new NavViewHolder(this, view);
        return na;
    }

    public void bindNavViewHolder(NavViewHolder holder, int position) {
        NavItem current = items.get(position);
        holder.titleText.setText(current.getTitle());
        // The icon for position n is the n-th entry of nav_images; a missing entry yields resource
        // id 0.
        holder.iconView.setImageResource(icons.getResourceId(position, 0));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
