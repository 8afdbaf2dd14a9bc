package in.lanrerio.s9musicplayer.Library;

/**
 * Stand-in for the section indexer of the fast-scroll view library: gives the section title shown
 * beside FastScroller's handle for a list position. The adapters implement it under either name,
 * so each name falls back on the other way round only once.
 */
public interface SectionIndexer {

    default String getSectionTitle(int position) {
        return getSectionName(position);
    }

    default String getSectionName(int position) {
        return null;
    }
}
