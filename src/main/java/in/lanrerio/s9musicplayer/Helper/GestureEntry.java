package in.lanrerio.s9musicplayer.Helper;

/**
 * Two things in one class. A saved gesture (c/GestureDatabase): the item name, its category
 * ("Album", "Artist", "Genre" or "Playlist"), the key in the gesture library, the genre or playlist
 * id, the gesture as JSON and the row id. And a row of the song, folder, search, queue, playlist
 * and selection lists: title, subtitle, image (or duration, or track count), detail, id and song.
 * On a saved gesture, the row getters fall back to the gesture fields so that the gesture list can
 * show it.
 */
public class GestureEntry {

    private String title;
    private String subtitle;
    private String image;
    private String detail;
    private long id;
    private Song song;

    private String name;
    private String type;
    private String gestureName;
    private String key;
    private String gestureJson;

    private String display;
    private int position;
    private long playlistId;
    private String playlistName;

    public GestureEntry() {
    }

    public GestureEntry(String title, String subtitle, String image, long id) {
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
        this.id = id;
    }

    public GestureEntry(String title, String subtitle, String image, long id, Song song) {
        this(title, subtitle, image, id);
        this.song = song;
    }

    public GestureEntry(String title, String subtitle, String image, String detail, Song song) {
        this(title, subtitle, image, 0);
        this.detail = detail;
        this.song = song;
    }

    public String getTitle() { return title != null ? title : type; }
    public void setTitle(String title) { this.title = title; }

    public String getSubtitle() { return subtitle != null ? subtitle : name; }

    public String getImage() { return image != null ? image : gestureJson; }

    public String getDetail() { return detail != null ? detail : key; }

    /** The row id, or the gesture's row id. */
    public String getId() { return String.valueOf(id); }
    public void setId(int id) { this.id = id; }

    public Song getSong() { return song; }

    public String getPath() { return title; }

    public String getTrackCount() { return image; }

    public String getDuration() { return image; }

    public String getArtist() { return subtitle; }

    public long getAlbumId() { return song != null ? song.getAlbumId() : 0; }

    /** The item name of a gesture, or the label of a row. */
    public String getName() { return name != null ? name : title; }
    public void setName(String name) { this.name = name; }
    public String getItemName() { return getName(); }
    public String getSourceName() { return getName(); }

    /** The category of a gesture, or the selection type ("", "ALB", "ART"). */
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public void setCategory(String category) { this.type = category; }
    public String getGestureType() { return type; }
    public void setGestureType(String gestureType) { this.type = gestureType; }
    public String getItemType() { return type; }
    public String getSourceType() { return type; }

    /** The key the gesture is stored under in the gesture library. */
    public String getGestureName() { return gestureName; }
    public void setGestureName(String gestureName) { this.gestureName = gestureName; }
    public String getIiid() { return gestureName; }
    public void setIiid(String iiid) { this.gestureName = iiid; }

    /** The genre or playlist id, as text ("0" for albums and artists). */
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getItemId() { return key; }

    public String getGestureJson() { return gestureJson; }
    public void setGestureJson(String gestureJson) { this.gestureJson = gestureJson; }
    public String getGesture() { return gestureJson; }
    public void setGesture(String gesture) { this.gestureJson = gesture; }

    public void setDisplay(String display) { this.display = display; }

    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }

    public long getPlaylistId() { return playlistId; }
    public void setPlaylistId(long playlistId) { this.playlistId = playlistId; }

    public String getPlaylistName() { return playlistName; }
    public void setPlaylistName(String playlistName) { this.playlistName = playlistName; }
}
