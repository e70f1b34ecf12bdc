// Stand-in for the maker's scroll watcher (bare package `pagescroll`): when the user last scrolled a page.
package pagescroll;

public class ScrollWatcher {
    private static final ScrollWatcher instance = new ScrollWatcher();
    private long lastScroll;

    public static ScrollWatcher getInstance() {
        return instance;
    }

    public void onScroll() {
        lastScroll = System.currentTimeMillis();
    }
}
