// Stand-in for the maker's load-more listener (bare package `loadmore`): what RecyclerViewMoreLoader asks a column before loading its next page.
package loadmore;

import moreloader.MoreLoaderCallback;

/** The columns name the preload count and the switch differently; each name is served. */
public interface LoadMoreListener extends MoreLoaderCallback {
    /** How many rows before the last one loading starts. */
    default int getPreloadCount() {
        return getThreshold();
    }

    default int getThreshold() {
        return 4;
    }

    default boolean isLoadMoreEnabled() {
        return isEnabled();
    }

    default boolean isEnabled() {
        return true;
    }

    @Override
    default int getPreloadOffset() {
        return getPreloadCount();
    }

    /** A switched-off loader counts as busy, so it loads nothing. */
    @Override
    default boolean isRefreshing() {
        return !isLoadMoreEnabled();
    }
}
