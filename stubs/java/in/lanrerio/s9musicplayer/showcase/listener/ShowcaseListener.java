package in.lanrerio.s9musicplayer.showcase.listener;

/**
 * Stand-in for the listener of the tutorial overlay library that the app carried in its own
 * package (no registry serves it): told the overlay's id once the overlay has been dismissed.
 */
public interface ShowcaseListener {

    void onResult(String showcaseId);
}
