package in.lanrerio.s9musicplayer.Helper;

/**
 * A row of the album, artist, genre, playlist and gesture lists: title, image, detail and id.
 * Gesture rows also carry a subtitle (the item name) and keep the gesture JSON as their image.
 */
public class AlbumItem {

    private String title;
    private String subtitle;
    private String image;
    private String detail;
    private long id;

    public AlbumItem() {
    }

    public AlbumItem(String title, String image, String detail, long id) {
        this.title = title;
        this.image = image;
        this.detail = detail;
        this.id = id;
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }

    public void setImage(String image) { this.image = image; }

    public void setDetail(String detail) { this.detail = detail; }

    public String getName() { return subtitle != null ? subtitle : title; }

    public String getAlbumName() { return title; }

    public String getArtistName() { return detail; }

    public long getAlbumId() { return id; }

    public long getId() { return id; }
    public void setId(String id) { this.id = Long.parseLong(id); }

    public String getGestureJson() { return image; }
}
