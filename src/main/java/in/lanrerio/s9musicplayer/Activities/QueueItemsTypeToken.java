/*
 * Subclassing Gson's TypeToken keeps List<Song> available at runtime for deserializing song lists.
 */
package in.lanrerio.s9musicplayer.Activities;

import java.util.List;

import in.lanrerio.s9musicplayer.Helper.Song;

class QueueItemsTypeToken extends com.google.gson.reflect.TypeToken<List<Song>> {
    /**
     * Set once by the constructor.
     */
    final QueueLoadTask task;

    QueueItemsTypeToken(QueueLoadTask task) {
        this.task = task;
    }
}
