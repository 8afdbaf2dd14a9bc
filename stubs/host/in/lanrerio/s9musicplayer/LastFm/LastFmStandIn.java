package in.lanrerio.s9musicplayer.LastFm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

/**
 * STAND-IN for Last.fm's web service (ws.audioscrobbler.com), which can't be reached here: a small
 * local HTTP server that answers method=artist.getInfo&artist=..&api_key=..&format=json in Last.fm's
 * JSON shape from the data file lastfm/artists.json (name, picture file, biography), serves the
 * picture files under /pictures/, and gives Last.fm's error answers (6 for an unknown artist).
 * start(context) starts it on a free port of this machine and points the app's setting at it.
 */
public class LastFmStandIn extends NanoHTTPD {
    private static final String[] SIZES = {"small", "medium", "large", "extralarge", "mega"};

    private final JsonArray artists;

    public LastFmStandIn() throws IOException {
        super("localhost", 0);
        InputStream data = LastFmStandIn.class.getResourceAsStream("/lastfm/artists.json");
        artists = JsonParser.parseReader(new InputStreamReader(data, "UTF-8")).getAsJsonArray();
        data.close();
    }

    /**
     * Starts a stand-in and writes its address into the preferences "lastfm"/"base_url".
     */
    public static LastFmStandIn start(Context context) throws IOException {
        LastFmStandIn server = new LastFmStandIn();
        server.start();
        context.getSharedPreferences("lastfm", Context.MODE_PRIVATE).edit()
                .putString("base_url", server.address() + "/2.0/").commit();
        return server;
    }

    String address() {
        return "http://localhost:" + getListeningPort();
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        if (uri.startsWith("/pictures/")) {
            InputStream picture = uri.contains("..") ? null
                    : LastFmStandIn.class.getResourceAsStream("/lastfm/" + uri.substring("/pictures/".length()));
            if (picture == null) {
                return new Response(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");
            }
            return new Response(Response.Status.OK, "image/png", picture);
        }
        Map<String, String> parameters = session.getParms();
        if (!"artist.getinfo".equalsIgnoreCase(parameters.get("method"))) {
            return error(3, "Invalid Method - No method with that name in this package");
        }
        // Any non-empty key is accepted here, whereas Last.fm itself rejects keys it did not
        // issue.
        if (parameters.get("api_key") == null || parameters.get("api_key").isEmpty()) {
            return error(10, "Invalid API key - You must be granted a valid key by last.fm");
        }
        String name = parameters.get("artist");
        for (JsonElement element : artists) {
            JsonObject artist = element.getAsJsonObject();
            if (artist.get("name").getAsString().equalsIgnoreCase(name)) {
                return json(artistInfo(artist));
            }
        }
        return error(6, "The artist you supplied could not be found");
    }

    private JsonObject artistInfo(JsonObject artist) {
        JsonObject info = new JsonObject();
        String name = artist.get("name").getAsString();
        info.addProperty("name", name);
        // The mbid is always empty and every size entry below points at the same picture file.
        // Last.fm gives a MusicBrainz id where it has one, gives different addresses per size, and
        // adds fields such as stats, similar and tags that this reply leaves out.
        info.addProperty("mbid", "");
        info.addProperty("url", "https://www.last.fm/music/" + name.replace(' ', '+'));
        JsonArray images = new JsonArray();
        for (String size : SIZES) {
            JsonObject image = new JsonObject();
            image.addProperty("#text", address() + "/pictures/" + artist.get("picture").getAsString());
            image.addProperty("size", size);
            images.add(image);
        }
        info.add("image", images);
        JsonObject bio = new JsonObject();
        bio.addProperty("summary", artist.get("bio").getAsString());
        bio.addProperty("content", artist.get("bio").getAsString());
        info.add("bio", bio);
        JsonObject answer = new JsonObject();
        answer.add("artist", info);
        return answer;
    }

    private Response error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", code);
        answer.addProperty("message", message);
        answer.add("links", new JsonArray());
        return json(answer);
    }

    private Response json(JsonObject answer) {
        return new Response(Response.Status.OK, "application/json", new Gson().toJson(answer));
    }
}
