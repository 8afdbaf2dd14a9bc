package in.lanrerio.s9musicplayer.Library;

/**
 * Stand-in for the progress listener of the rotary knob library: Croller reports each new value
 * through onValueChanged.
 */
public interface ValueChangeListener {

    void onValueChanged(int value);
}
