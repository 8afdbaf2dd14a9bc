package in.lanrerio.s9musicplayer.LastFm;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "artist" object of Last.fm's artist.getInfo answer, as far as the app reads it.
 */
public class LastFmArtistInfo {
    public String name;
    /**
     * The picture in Last.fm's size order: small, medium, large, extralarge, mega.
     */
    @SerializedName("image")
    public List<Image> images;
    public Bio bio;

    public static class Image {
        @SerializedName("#text")
        public String url;
        public String size;
    }

    public static class Bio {
        public String summary;
        public String content;
    }
}
