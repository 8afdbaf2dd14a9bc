package in.lanrerio.s9musicplayer.Library;

/**
 * Stand-in for the section indexer of the fast-scroll view library: gives the section title shown
 * beside FastScroller's handle for a list position.
 */
public interface SectionIndexer {

    String getSectionTitle(int position);
}
