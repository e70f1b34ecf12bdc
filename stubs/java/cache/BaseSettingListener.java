// Stand-in for the maker's base-settings answer (bare package `cache`).
package cache;

public interface BaseSettingListener {
    void onBaseSettingReceived(boolean isSuccess);
}
