package in.lanrerio.s9musicplayer.LastFm;

/**
 * One artist.getInfo question: the artist's name as the library spells it.
 */
public class ArtistInfoRequest {
    final String artistName;

    public ArtistInfoRequest(String artistName) {
        this.artistName = artistName;
    }
}
