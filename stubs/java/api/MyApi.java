// Stand-in for the maker's "me" API definition (bare package `api`): the paths the stand-in server answers.
package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import retrofit2.Call;
import retrofit2.http.GET;

public interface MyApi {

    /** The signed-in user's own data (uid, name, avatar). */
    @GET("user/my-info")
    Call<BaseEntity<UserDataEntity>> getMyInfo();
}
