// Stand-in for the maker's preference store (bare package `preference`): the app's SharedPreferences.
package preference;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class PreferenceHelper {
    private static PreferenceHelper instance;
    private final Context context;
    private final SharedPreferences prefs;

    private PreferenceHelper(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    /** The store of the running application (a new application process gets its own). */
    public static synchronized PreferenceHelper getInstance() {
        Context app = ActivityThread.currentApplication();
        if (instance == null || instance.context != app) {
            instance = new PreferenceHelper(app);
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public HashSet<String> getStringSet(String key, Set<String> def) {
        Set<String> set = prefs.getStringSet(key, def);
        return set == null ? null : new HashSet<>(set);
    }

    /** Whether the user has opened the pai home's friend block (its red point goes). */
    public boolean isFriendBlockClicked() {
        return getBoolean("friend_block_clicked", false);
    }

    public void setFriendBlockClicked(boolean clicked) {
        putBoolean("friend_block_clicked", clicked);
    }
}
