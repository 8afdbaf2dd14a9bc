package in.lanrerio.s9musicplayer.LastFm;

/**
 * Answer of LastFmApi.requestArtistInfo, always on the main thread.
 */
public interface LastFmCallback {
    void onArtistInfo(LastFmArtistInfo info);

    /**
     * The artist is unknown to Last.fm, or the request failed.
     */
    void onNoArtistInfo();
}
