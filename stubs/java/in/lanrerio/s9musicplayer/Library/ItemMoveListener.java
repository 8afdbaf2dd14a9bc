package in.lanrerio.s9musicplayer.Library;

/**
 * Stand-in for the move callback of the drag-and-drop list library: DragReorderHandler calls it
 * once per drop, with the row's old position and the position it takes after being removed from
 * the old one.
 */
public interface ItemMoveListener {

    void onMove(int from, int to);
}
