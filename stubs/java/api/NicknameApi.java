// Stand-in for the maker's dating nickname API definition (bare package `api`): the path the stand-in server answers.
package api;

import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NicknameApi {

    @FormUrlEncoded
    @POST("user/dating-nickname")
    Call<BaseEntity<Object>> updateNickname(@Field("nickname") String nickname);
}
