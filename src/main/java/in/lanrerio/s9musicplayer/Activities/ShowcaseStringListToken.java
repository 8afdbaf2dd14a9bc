package in.lanrerio.s9musicplayer.Activities;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * Type token for a list of strings.
 */

final class ShowcaseStringListToken extends TypeToken<List<String>> {

    final ShowcaseActivty activity;

    /**
     * Subclassing keeps the generic List<String> type available to Gson at runtime.
     */
    ShowcaseStringListToken (final ShowcaseActivty activity) {
        this.activity = activity;
    }
}
