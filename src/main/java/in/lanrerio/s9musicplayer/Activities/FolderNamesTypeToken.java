package in.lanrerio.s9musicplayer.Activities;

import java.util.List;

class FolderNamesTypeToken extends com.google.a.c.a_2<List<String>> {
    final QueueLoadTask task;

    FolderNamesTypeToken(QueueLoadTask task) {
        this.task = task;
    }
}
