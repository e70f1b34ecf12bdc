// Stand-in for the maker's base-settings receiver (bare package `cache`): told whether the settings arrived.
package cache;

public interface BaseSettingListener {
    void onBaseSettingReceived(boolean success);
}
