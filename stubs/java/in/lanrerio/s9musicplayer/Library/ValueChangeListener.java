package in.lanrerio.s9musicplayer.Library;

/**
 * Stand-in for the progress listener of the rotary knob library: Croller reports each new value
 * through onValueChanged. One listener implements it as onVolumeChanged, which the default passes
 * the value on to.
 */
public interface ValueChangeListener {

    default void onValueChanged(int value) {
        onVolumeChanged(value);
    }

    default void onVolumeChanged(int value) {
    }
}
