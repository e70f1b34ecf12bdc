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

    private com.qianfanyun.base.entity.BaseSettingDataEntity baseSetting = new com.qianfanyun.base.entity.BaseSettingDataEntity();
    /** The server the settings came from; settings belong to the server they were loaded from. */
    private String baseSettingHost;

    /** Loads the site's base settings from the server and tells the listener whether they came. */
    public void requestBaseSetting(BaseSettingListener listener) {
        final String host = System.getProperty("app.host", constants.AppConstants.host);
        http.HttpClient.getInstance().create(api.SettingApi.class).getBaseSetting()
                .enqueue(new callback.ApiCallback<com.qianfanyun.base.entity.BaseEntity<com.qianfanyun.base.entity.BaseSettingDataEntity>>() {
                    @Override
                    public void onSuc(com.qianfanyun.base.entity.BaseEntity<com.qianfanyun.base.entity.BaseSettingDataEntity> result) {
                        if (result.getData() != null) {
                            baseSetting = result.getData();
                            baseSettingHost = host;
                        }
                        listener.onBaseSettingReceived(result.getData() != null);
                    }

                    @Override
                    public void onOtherRet(com.qianfanyun.base.entity.BaseEntity<com.qianfanyun.base.entity.BaseSettingDataEntity> result, int ret) {
                        listener.onBaseSettingReceived(false);
                    }

                    @Override
                    public void onFail(retrofit2.Call<com.qianfanyun.base.entity.BaseEntity<com.qianfanyun.base.entity.BaseSettingDataEntity>> call, Throwable t, int code) {
                        listener.onBaseSettingReceived(false);
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    /** Whether the base settings of the current server are loaded. */
    public boolean isBaseSettingLoaded() {
        return baseSettingHost != null && baseSettingHost.equals(System.getProperty("app.host", constants.AppConstants.host));
    }

    /** The name of the site's currency, from the base settings. */
    public String getGoldName() {
        return baseSetting.getGold_name();
    }
}
