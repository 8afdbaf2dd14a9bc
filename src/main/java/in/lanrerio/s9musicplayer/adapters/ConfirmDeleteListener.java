/*
 * Handles the delete button of the gesture delete confirmation dialog, reaching the row's holder,
 * its adapter, the adapter's items and its context through the GestureDeleteListener that built
 * it.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.content.DialogInterface;
import android.widget.Toast;

import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.c.GestureDatabase;

class ConfirmDeleteListener implements DialogInterface.OnClickListener{
    final GestureDeleteListener owner;
    ConfirmDeleteListener(GestureDeleteListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        owner.holder.owner.notifyItemRemoved(owner.holder.getPosition());
        GestureDatabase db = new GestureDatabase(owner.holder.owner.context);
        // The row index comes from getPosition at click time, and the id is read from items before
        // the remove on the next line, because after removal that index holds a different entry.
        db.deleteGesture(owner.holder.owner.items.get(owner.holder.getPosition()).getId());
        owner.holder.owner.items.remove(owner.holder.getPosition());
        // Redrawing every row shifts the remaining entries into place after the removal.
        owner.holder.owner.notifyDataSetChanged();
        Toast.makeText(owner.holder.owner.context, R.string.gesture_removed, Toast.LENGTH_LONG).show();
    }

    }
