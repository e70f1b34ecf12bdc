// Stand-in for the maker's runtime cache (bare package `cache`): consent, open chat and start-ad settings.
package cache;

import preference.PreferenceHelper;

public class AppCache {
    public static boolean isAgreePrivacy;
    private static final AppCache instance = new AppCache();
    private String currentChatId;

    public static AppCache getInstance() {
        return instance;
    }

    public String getCurrentChatId() {
        return currentChatId;
    }

    /** 1 when the start ad may show again after the app comes back (from the start configuration). */
    public int getStartAdSwitch() {
        return PreferenceHelper.getInstance().getInt("start_ad_switch", 0);
    }

    /** Seconds the app must stay in the background before the start ad shows again. */
    public long getStartAdInterval() {
        return PreferenceHelper.getInstance().getLong("start_ad_interval", 0L);
    }
}
