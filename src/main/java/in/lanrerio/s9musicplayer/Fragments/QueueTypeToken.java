/*
 * A Gson TypeToken whose anonymous-style subclass captures the generic type List<Song>, and which
 * also keeps a reference to a QueueDrawer.
 */
package in.lanrerio.s9musicplayer.Fragments;

import com.google.gson.reflect.TypeToken;

import in.lanrerio.s9musicplayer.Helper.Song;

import java.util.List;

class QueueTypeToken extends TypeToken<List<Song>> {
    final QueueDrawer drawer;
    QueueTypeToken(QueueDrawer d) {
        drawer = d;
    }
}
