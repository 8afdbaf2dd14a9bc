package in.lanrerio.s9musicplayer.Helper;

/**
 * Turns a seek-bar percent into a position in the track.
 */
public class SeekCalculator {

    public SeekCalculator() {
    }

    /** progress is 0..100; long arithmetic keeps long tracks from overflowing. */
    public int calculate(int progress, int durationMs) {
        return (int) ((long) progress * durationMs / 100);
    }
}
