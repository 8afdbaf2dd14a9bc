package in.lanrerio.s9musicplayer.Activities;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Map;

public class AudioServer extends in.lanrerio.s9musicplayer.b.a_2 {
    final MainActivity activity;

    public AudioServer(MainActivity activity) {
        super(8080);
        this.activity = activity;
    }

    @Override
    public in.lanrerio.s9musicplayer.b.n a(String uri, in.lanrerio.s9musicplayer.b.m session,Map<String, String> headers,Map<String, String> files,Map<String, String> parms) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(activity.audioFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return new in.lanrerio.s9musicplayer.b.n(in.lanrerio.s9musicplayer.b.p.OK, "audio/mp3", fis);
    }
}
