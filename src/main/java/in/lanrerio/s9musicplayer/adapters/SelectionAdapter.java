/*
 * Lists GestureEntry titles as selection rows in a RecyclerView. Each bind writes the entry's
 * title into the holder's name view. The item count follows the size of the list given to the
 * constructor, which is held by reference.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.lanrerio.s9musicplayer.Helper.GestureEntry;
import in.lanrerio.s9musicplayer.R;

import java.util.List;

public class SelectionAdapter extends RecyclerView.Adapter<SelectionViewHolder> {

    private Context context;
    private List<GestureEntry> items;

    @Override
    public SelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSelectionViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SelectionViewHolder holder, int position) {
        bindSelectionViewHolder(holder, position);
    }

    public void removeItemAt(int position){
        // Only notifies the RecyclerView. The caller removes the entry from the shared list first,
        // so items.size() is already one smaller when the rows are queried again.
        notifyItemRemoved(position);
    }


    public SelectionAdapter(Context context, List<GestureEntry> items) {
        this.items = items;
        this.context = context;
    }

    public SelectionViewHolder createSelectionViewHolder(ViewGroup parent, int position) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.selection_row, parent, false);
        return new SelectionViewHolder(this, view);
    }

    public void bindSelectionViewHolder(SelectionViewHolder holder, int position) {
        GestureEntry current = items.get(position);
        holder.nameText.setText(current.getTitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
