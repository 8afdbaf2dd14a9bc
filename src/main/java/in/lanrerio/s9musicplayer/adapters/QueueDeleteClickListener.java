/*
 * Click handler for a queue row's delete button; it keeps its holder and adapter but only writes a
 * debug log line.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.util.Log;
import android.view.View;

class QueueDeleteClickListener implements View.OnClickListener {

    final QueueViewHolder holder;
    final PlayingQueueAdapter adapter;

    QueueDeleteClickListener(QueueViewHolder holder,PlayingQueueAdapter adapter){
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Log.d("click","working");
    }
}
