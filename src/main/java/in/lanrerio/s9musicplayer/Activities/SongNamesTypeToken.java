package in.lanrerio.s9musicplayer.Activities;

import java.util.List;

class SongNamesTypeToken extends com.google.a.c.a_2<List<String>> {
    final MainActivity activity;

    SongNamesTypeToken(MainActivity activity) {
        this.activity = activity;
    }
}
