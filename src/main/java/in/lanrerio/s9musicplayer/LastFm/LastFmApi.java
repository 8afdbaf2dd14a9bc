package in.lanrerio.s9musicplayer.LastFm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import in.lanrerio.s9musicplayer.R;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Client of Last.fm's web service. artist.getInfo is asked in JSON off the main thread, and the
 * callback is answered on the main thread. The base address is a setting: the preference
 * "lastfm"/"base_url" overrides the string resource lastfm_base_url. The API key is the string
 * resource lastfm_api_key. Requests are answered in the order they were made.
 */
public class LastFmApi {
    private static LastFmApi instance;

    private Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private LastFmApi(Context context) {
        this.context = context;
    }

    public static synchronized LastFmApi getInstance(Context context) {
        if (instance == null) {
            instance = new LastFmApi(context.getApplicationContext());
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * Asks for the artist's info; the callback gets it, or onNoArtistInfo when the artist is
     * unknown or the request fails.
     */
    public void requestArtistInfo(final ArtistInfoRequest request, final LastFmCallback callback) {
        final String baseUrl = context.getSharedPreferences("lastfm", Context.MODE_PRIVATE)
                .getString("base_url", context.getString(R.string.lastfm_base_url));
        final String apiKey = context.getString(R.string.lastfm_api_key);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final LastFmArtistInfo info = fetch(baseUrl, apiKey, request.artistName);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (info == null) {
                            callback.onNoArtistInfo();
                        } else {
                            callback.onArtistInfo(info);
                        }
                    }
                });
            }
        });
    }

    private LastFmArtistInfo fetch(String baseUrl, String apiKey, String artistName) {
        try {
            String address = baseUrl + "?method=artist.getinfo&artist=" + URLEncoder.encode(artistName, "UTF-8")
                    + "&api_key=" + URLEncoder.encode(apiKey, "UTF-8") + "&format=json";
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
                ArtistInfoResponse response = new Gson().fromJson(reader, ArtistInfoResponse.class);
                reader.close();
                // An error answer, such as 6 for an unknown artist, holds no "artist".
                if (response == null || response.artist == null) {
                    return null;
                }
                return response.artist;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The envelope of the answer: {"artist": {...}}, or {"error": 6, "message": "..."}.
     */
    static class ArtistInfoResponse {
        LastFmArtistInfo artist;
    }
}
