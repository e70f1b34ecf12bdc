// Stand-in for the local novel SDK's page maker (bare package `novel`): no SDK here, so its novel list is an empty page.
package novel;

import androidx.fragment.app.Fragment;

public class NovelFragmentProvider {
    private static final NovelFragmentProvider INSTANCE = new NovelFragmentProvider();

    public static NovelFragmentProvider getInstance() {
        return INSTANCE;
    }

    public Fragment createNovelListFragment() {
        return new Fragment();
    }
}
