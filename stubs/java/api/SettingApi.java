// Stand-in for the maker's base settings API definition (bare package `api`): the path the stand-in server answers.
package api;

import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;

public interface SettingApi {

    @GET("base/setting")
    Call<BaseEntity<com.alibaba.fastjson.JSONObject>> getBaseSetting();

    /** The start settings' ads (module items: 500 operations ad, 501 GDT, 510 cloud ad). */
    @GET("base/start-ad")
    Call<BaseEntity<java.util.List<com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity>>> getStartAd();
}
