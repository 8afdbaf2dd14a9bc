/*
 * Gson type token that captures List<String>, so a JSON array can be read back as a list of
 * strings.
 */
package in.lanrerio.s9musicplayer.Activities;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {
    final SearchActivity activity;

    StringListTypeToken(SearchActivity activity) {
        super();
        this.activity = activity;
    }
}
