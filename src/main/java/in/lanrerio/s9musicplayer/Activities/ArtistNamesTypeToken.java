package in.lanrerio.s9musicplayer.Activities;

import java.util.List;

class ArtistNamesTypeToken extends com.google.a.c.a_2<List<String>> {
    final MainActivity activity;

    ArtistNamesTypeToken(MainActivity activity) {
        this.activity = activity;
    }
}
