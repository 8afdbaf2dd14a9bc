/*
 * Holds ten values, filled either all at once by the full constructor or one at a time through the
 * setters. Only the id is a long and only times is an int; every other value, duration included,
 * is kept as text.
 */
package in.lanrerio.s9musicplayer.Helper;

/**
 * One row of the play history (c/PlayHistoryDatabase): a played track and how often it was played.
 * The constructor takes the columns in table order.
 */
public class Album {

    private long id;
    private String name;
    private String artist;
    private String album;
    private String albumId;
    private String composer;
    private String data;
    private String path;
    /**
     * Kept as text exactly as given; nothing in this class parses it.
     */
    private String duration;
    private int times;

    /**
     * Leaves every string null and both id and times at 0 until the setters fill them.
     */
    public Album() {
    }

    /**
     * The arguments map one to one onto the fields in this order. Eight of them are Strings, so
     * two swapped string arguments still compile but store the values in the wrong fields.
     */
    public Album(long id, String name, String artist, String album, String albumId, String composer,
                 String data, String path, String duration, int times) {
        this.id = id;
        this.name = name;
        this.artist = artist;
        this.album = album;
        this.albumId = albumId;
        this.composer = composer;
        this.data = data;
        this.path = path;
        this.duration = duration;
        this.times = times;
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getArtist() { return artist; }
    public void setArtist(String artist) { this.artist = artist; }

    public String getAlbum() { return album; }
    public void setAlbum(String album) { this.album = album; }

    public String getAlbumId() { return albumId; }
    public void setAlbumId(String albumId) { this.albumId = albumId; }

    public String getComposer() { return composer; }
    public void setComposer(String composer) { this.composer = composer; }

    public String getData() { return data; }
    public void setData(String data) { this.data = data; }

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }

    public String getDuration() { return duration; }
    public void setDuration(String duration) { this.duration = duration; }

    /**
     * times can be set here, and the constructor fills it, but this class has no method that reads
     * it.
     */
    public void setTimes(int times) { this.times = times; }
}
