// Stand-in for the maker's app configuration (bare package `config`): debug switch and the addresses of the server's pages.
package config;

import android.app.ActivityThread;
import android.content.pm.ApplicationInfo;

import cache.AppCache;

public class AppConfig {
    /** The page of a post (its tid follows). */
    public static final String URL_KEY = "wap/thread/";
    /** The admin page that manages a reply. */
    public static final String MANAGE_COMMENT = "wap/manage/comment";

    public static boolean isDebug() {
        return (ActivityThread.currentApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String get(String key) {
        return getUrl(key);
    }

    public static String getUrl(String key) {
        return AppCache.getInstance().getWapUrl() + key;
    }

    /** The page of a post, its tid follows. */
    public static final String THREAD_LINK = URL_KEY;
    /** The admin page that manages a post. */
    public static final String THREAD_MANAGE = "wap/manage/thread";
    /** The admin page that manages other content. */
    public static final String OTHER_MANAGE = "wap/manage/other";
    private static final AppConfig instance = new AppConfig();
    private int readStatusSwitch;

    public static AppConfig getInstance() {
        return instance;
    }

    /** 1 shows read/unread under sent messages; off until set. */
    public int getReadStatusSwitch() {
        return readStatusSwitch;
    }

    public void setReadStatusSwitch(int readStatusSwitch) {
        this.readStatusSwitch = readStatusSwitch;
    }
}
