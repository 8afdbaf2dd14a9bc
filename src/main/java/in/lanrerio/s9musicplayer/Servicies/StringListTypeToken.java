/*
 * Subclasses Gson's TypeToken to capture the generic type List<String>, and holds the SongService
 * passed at construction.
 */
package in.lanrerio.s9musicplayer.Servicies;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {
    final SongService songService;

    StringListTypeToken(SongService service) {
        super();
        this.songService = service;
    }
}
