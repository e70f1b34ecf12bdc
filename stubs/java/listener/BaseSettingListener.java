// Stand-in for the maker's base-settings listener (bare package `listener`): hears whether AppCache got the settings.
package listener;

public interface BaseSettingListener {

    void onBaseSettingReceived(boolean isSuccess);
}
