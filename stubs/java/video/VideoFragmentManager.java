// Stand-in for the video/novel content SDK's page maker (bare package `video`): no SDK here, so its pages are empty and show nothing.
package video;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class VideoFragmentManager {
    private static final VideoFragmentManager INSTANCE = new VideoFragmentManager();
    /** The pages made, by the key their host gave. */
    private final Map<String, Fragment> pages = new HashMap<>();

    public static VideoFragmentManager getInstance() {
        return INSTANCE;
    }

    private Fragment page(String key) {
        Fragment fragment = new Fragment();
        pages.put(key, fragment);
        return fragment;
    }

    public Fragment createVideoFragment(String key, boolean showBack, boolean autoPlay, VideoFragmentCallback callback) {
        return page(key);
    }

    public Fragment createGridFragment(String key, VideoFragmentCallback callback) {
        return page(key);
    }

    public Fragment createSecondaryFragment(String key) {
        return page(key);
    }

    public Fragment createNovelFragment(String key) {
        return page(key);
    }

    /** Tells the page made under the key of a page event; the empty pages have nothing to do. */
    public void dispatchMethod(int methodType, String key, boolean value) {
    }

    public void release(String key) {
        pages.remove(key);
    }
}
