package in.lanrerio.s9musicplayer.Activities;

import java.util.List;

class AlbumNamesTypeToken extends com.google.a.c.a_2<List<String>> {
    final MainActivity activity;

    AlbumNamesTypeToken(MainActivity activity) {
        this.activity = activity;
    }
}
