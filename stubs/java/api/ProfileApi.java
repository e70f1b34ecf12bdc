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
}
