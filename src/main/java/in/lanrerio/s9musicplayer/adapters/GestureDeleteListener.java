/*
 * Click handler for a gesture row's delete button. It opens a confirmation dialog whose buttons
 * get a ConfirmDeleteListener and a CancelClickListener, both bound to this listener, so nothing
 * is removed until the user confirms.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.support.v7.app.AlertDialog;
import android.view.View;

import in.lanrerio.s9musicplayer.R;

class GestureDeleteListener implements View.OnClickListener {

    final GestureViewHolder holder;
    final GestureListAdapter adapter;

    GestureDeleteListener(GestureViewHolder holder, GestureListAdapter  adapter) {
        this.holder = holder;
        this.adapter=adapter;
    }

    @Override
    public void onClick(View view) {

        AlertDialog.Builder confirmDialog = new AlertDialog.Builder(holder.owner.context)
                .setTitle(holder.owner.context.getString(R.string.confirm))
                .setIcon(R.drawable.alert)
                .setMessage(holder.owner.context.getString(R.string.delete))
                .setNegativeButton(holder.owner.context.getString(R.string.delete), new ConfirmDeleteListener(this))
                .setPositiveButton(holder.owner.context.getString(R.string.cancel), new CancelClickListener(this));

        confirmDialog.create().show();

    }





}
