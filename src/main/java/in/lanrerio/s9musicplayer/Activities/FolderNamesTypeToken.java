/*
 * Captures the generic type List<String> so Gson can decode a saved folder list.
 */
package in.lanrerio.s9musicplayer.Activities;

import java.util.List;

class FolderNamesTypeToken extends com.google.gson.reflect.TypeToken<List<String>> {
    final QueueLoadTask task;

    FolderNamesTypeToken(QueueLoadTask task) {
        this.task = task;
    }
}
