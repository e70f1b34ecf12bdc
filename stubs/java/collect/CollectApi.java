// Stand-in for the maker's favourites API definition (bare package `collect`): the paths the stand-in server answers.
package collect;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CollectApi {

    /** One page of the signed-in user's favourites after the cursor (both 0: the first page). */
    @GET("user/collect-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getCollectList(@Query("side_favid") int sideFavId, @Query("post_favid") int postFavId);

    /** The names of the user's favourites folders. */
    @GET("user/collect-folders")
    Call<BaseEntity<List<String>>> getFolderList();

    /** Makes a new favourites folder. */
    @FormUrlEncoded
    @POST("user/collect-folder-add")
    Call<BaseEntity<Void>> addFolder(@Field("name") String name);
}
