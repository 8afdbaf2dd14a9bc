package in.lanrerio.s9musicplayer.Fragments;

import android.content.Context;
import android.os.Vibrator;
import android.util.Log;

import in.lanrerio.s9musicplayer.Helper.GestureEntry;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.Library.ItemMoveListener;

class QueueMoveListener implements ItemMoveListener {

    final QueueDrawer owner;

    QueueMoveListener (QueueDrawer qd) {
        owner = qd;
    }

    @Override
    public void onMove(int oldPosition, int newPosition) {
        //the movement code goes here
        Vibrator v = (Vibrator) owner.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // A 50 ms pulse confirms that the drag moved the entry.
        v.vibrate(50);

        // This logs the endpoints of the previous move, because they are only updated below.
        Log.d("FROM " + owner.moveFrom, "TO " + owner.moveTo);
        owner.moveFrom = oldPosition;
        owner.moveTo = newPosition;
        // Both entries are read before removeItem, so the moved entry is taken from its old
        // position. A folder queue holds paths, not songs, and reads no song.
        GestureEntry gg = owner.items.get(oldPosition);
        Song curpo = owner.sourceType.equals("folder") ? null : PlayerState.songQueue.get(oldPosition);
        owner.queueAdapter.removeItem(oldPosition, owner.sourceType);
        // Folder sources insert a blank Song; the row's entry carries the path.
        if (owner.sourceType.equals("folder")) {
            owner.queueAdapter.addItem(owner.moveTo, gg, owner.sourceType, new Song());
        }
        else {
            owner.queueAdapter.addItem(owner.moveTo,gg,owner.sourceType, curpo);
        }
        owner.queueAdapter.notifyDataSetChanged();
    }
}
