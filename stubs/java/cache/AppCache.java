// Stand-in for the maker's runtime cache (bare package `cache`): consent, open chat and start-ad settings.
package cache;

import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.entity.BaseEntity;

import callback.ApiCallback;
import http.HttpClient;
import listener.BaseSettingListener;
import preference.PreferenceHelper;
import retrofit2.Call;
import retrofit2.http.GET;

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

    /** The base settings the server sent last. */
    private JSONObject baseSetting = new JSONObject();

    interface BaseSettingApi {
        @GET("setting/base")
        Call<BaseEntity<JSONObject>> getBaseSetting();
    }

    /** Asks the server for the base settings and keeps them; the listener hears, on the main thread, whether they came. */
    public void requestBaseSetting(BaseSettingListener listener) {
        HttpClient.getInstance().create(BaseSettingApi.class).getBaseSetting().enqueue(new ApiCallback<BaseEntity<JSONObject>>() {
            @Override
            public void onSuc(BaseEntity<JSONObject> response) {
                if (response.getData() != null) {
                    baseSetting = response.getData();
                }
                listener.onBaseSettingReceived(true);
            }

            @Override
            public void onOtherRet(BaseEntity<JSONObject> response, int ret) {
                listener.onBaseSettingReceived(false);
            }

            @Override
            public void onFail(Call<BaseEntity<JSONObject>> call, Throwable t, int httpCode) {
                listener.onBaseSettingReceived(false);
            }
        });
    }
}
