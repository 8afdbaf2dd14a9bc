/*
 * Captures the generic type List<String> so Gson can decode JSON into a list of strings.
 */
package in.lanrerio.s9musicplayer.Activities;

import java.util.List;

class AlbumNamesTypeToken extends com.google.gson.reflect.TypeToken<List<String>> {
    final MainActivity activity;

    AlbumNamesTypeToken(MainActivity activity) {
        this.activity = activity;
    }
}
