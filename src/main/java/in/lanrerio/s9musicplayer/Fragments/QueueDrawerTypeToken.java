/*
 * Gson type token that captures List<String> and holds a reference to a QueueDrawer.
 */
package in.lanrerio.s9musicplayer.Fragments;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class QueueDrawerTypeToken extends TypeToken<List<String>> {

    final QueueDrawer fragment;

    QueueDrawerTypeToken(QueueDrawer fragment){
        this.fragment = fragment;
    }
}
