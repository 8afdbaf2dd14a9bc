/*
 * Captures the generic type List<String> so Gson can decode JSON into a list of strings.
 */
package in.lanrerio.s9musicplayer.Activities;

import java.util.List;

class SongNamesTypeToken extends com.google.gson.reflect.TypeToken<List<String>> {
    final MainActivity activity;

    SongNamesTypeToken(MainActivity activity) {
        this.activity = activity;
    }
}
