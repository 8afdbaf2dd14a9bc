/*
 * Gson type token that captures List<String> and holds a reference to the fragment.
 */
package in.lanrerio.s9musicplayer.Fragments;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {

    final NowPlayingFragment fragment;

    StringListTypeToken(NowPlayingFragment fragment){
        this.fragment = fragment;
    }
}
