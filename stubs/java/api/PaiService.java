// Stand-in for the maker's pai list API definition (bare package `api`): the paths the stand-in server answers.
package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PaiService {

    /** A page of an active tab's pai posts (feed). */
    @GET("pai/active-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getActiveList(@Query("page") int page, @Query("tab_id") int tabId);
}
