// Stand-in for the maker's profile API definition (bare package `api`): the paths the stand-in server answers.
package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.user.UserInfoEntity;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ProfileApi {

    @GET("user/info")
    Observable<BaseEntity<UserInfoEntity>> getUserInfo(@Query("device") String deviceInfo);

    /** type 1 follows the user, 0 stops following. */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("user/follow")
    retrofit2.Call<BaseEntity<String>> followUser(@retrofit2.http.Field("uid") String uid, @retrofit2.http.Field("type") int type);
}
