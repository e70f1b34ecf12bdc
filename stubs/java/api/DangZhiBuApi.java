// Stand-in for the maker's party-branch API definition (bare package `api`): the paths the stand-in server answers.
package api;

import com.pelmevex.app36512.entity.ZhiBuResponseEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DangZhiBuApi {

    /** One page of the party branches whose name holds the keyword ("" for all). */
    @GET("tribe/branch-list")
    Call<BaseEntity<ZhiBuResponseEntity>> getZhiBuList(@Query("keyword") String keyword, @Query("page") int page, @Query("page_size") int pageSize);

    /** The party-branch page: its id (tribe_id) and tabs. */
    @GET("tribe/home")
    Call<BaseEntity<com.alibaba.fastjson.JSONObject>> getTribeHome();

    /** One page of a party-branch tab's modules. */
    @GET("tribe/tab-data")
    Call<BaseEntity<com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity.DataEntity>> getTabData(
            @Query("tribe_id") int tribeId, @Query("tab_id") String tabId, @Query("page") String page, @Query("cursors") String cursors);
}
