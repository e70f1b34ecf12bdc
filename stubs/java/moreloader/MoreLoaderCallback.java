// Stand-in for the maker's load-more callback (bare package `moreloader`): what RecyclerViewMoreLoader asks before loading the next page.
package moreloader;

public interface MoreLoaderCallback {
    boolean isLoading();

    /** How many rows before the last one loading starts. */
    int getPreloadOffset();

    boolean isRefreshing();

    boolean hasMore();

    void onLoadMore();
}
