package in.lanrerio.s9musicplayer.Helper;

/**
 * One track (or one album, artist, genre or playlist row) of the media library. Gson writes it
 * into the prefs, so it keeps only primitive and String fields.
 */
public class Song {

    private long id;
    private String title;
    private String artist;
    private String album;
    private long albumId;
    private long artistId;
    private String composer;
    private String displayName;
    private long duration;
    private String path;

    public Song() {
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    /** The title; genre rows keep the genre name there. */
    public String getName() { return title; }
    public void setName(String name) { this.title = name; }

    public String getArtist() { return artist; }
    public void setArtist(String artist) { this.artist = artist; }

    public String getAlbum() { return album; }
    public void setAlbum(String album) { this.album = album; }

    public long getAlbumId() { return albumId; }
    public void setAlbumId(long albumId) { this.albumId = albumId; }

    /** As text, because the playlist picker hands it to MusicUtils.getArtistSongs. */
    public String getArtistId() { return String.valueOf(artistId); }
    public void setArtistId(long artistId) { this.artistId = artistId; }

    public String getComposer() { return composer; }
    public void setComposer(String composer) { this.composer = composer; }

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }

    @Override
    public String toString() {
        return title;
    }
}
