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

    /** 1 when gifts are hidden in the app (from the base settings). */
    public int getHideGift() {
        return PreferenceHelper.getInstance().getInt("hide_gift", 0);
    }

    /** 1 when the signed-in user is an administrator (from the base settings). */
    public int getAdminPermission() {
        return PreferenceHelper.getInstance().getInt("admin_permission", 0);
    }

    /** 1 when the app is an enterprise edition, where dating profiles cannot be edited. */
    public int getIsEnterprise() {
        return PreferenceHelper.getInstance().getInt("is_enterprise", 0);
    }

    /** Drops the web pages' cached data (after the user's profile changed). */
    public void clear() {
        android.webkit.WebStorage.getInstance().deleteAllData();
    }
}
