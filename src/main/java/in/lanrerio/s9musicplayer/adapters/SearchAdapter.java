/*
 * Lists search results as plain rows. onCreateViewHolder inflates recycler_list_search into a
 * SearchViewHolder, and each bind sets only the item's name, so no other AlbumItem field is shown.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.lanrerio.s9musicplayer.Helper.AlbumItem;
import in.lanrerio.s9musicplayer.R;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter {

    Context context;
    private List<AlbumItem> items;
    private int selectedPosition = 0, boundPosition, lastPosition = 0;
    private boolean enabled = true;
    private AlbumItem currentItem;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindSearchViewHolder((SearchViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        return createSearchViewHolder(viewGroup, viewType);
    }

    public SearchAdapter(Context context, List<AlbumItem> items) {
        this.items = items;
        this.context = context;
    }

    public SearchViewHolder createSearchViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recycler_list_search,null);
        SearchViewHolder holder = new SearchViewHolder(this, view, context);
        return holder;
    }

    public void bindSearchViewHolder(final SearchViewHolder holder, int position) {
        // Logs each bound position to debug output under the tag "new".
        Log.d("new",position+"");
        boundPosition = position;
        currentItem = items.get(position);
        holder.nameView.setText(currentItem.getName());


        lastPosition = position;
    }

    /**
     * Empties the list held by reference, so the caller's list is cleared too, then redraws.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving 0 rows.
        return (items != null) ? items.size() : 0;
    }
}
