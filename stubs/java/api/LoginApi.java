// Stand-in for the maker's login API definition (bare package `api`): the paths the stand-in server answers; parameters go as a JSON body (absent values are left out).
package api;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.entity.login.v5_0.ImgVerifyCodeEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApi {

    /** Login with name (or phone) and password. */
    @POST("user/login")
    Call<BaseEntity<UserDataEntity>> post(@Body Map<String, Object> params);

    /** Login with a third-party identity; ret 1008 when it is bound to no account yet. */
    @POST("user/third-login")
    Call<BaseEntity<UserDataEntity>> postForm(@Body Map<String, Object> params);

    /** Whether an image captcha is needed, and if so the picture for the session key. */
    @POST("user/image-code")
    Call<BaseEntity<ImgVerifyCodeEntity>> getImageVerifyCode(@Body Map<String, Object> params);

    /** Sends an SMS code; type 0 registration or binding, 2 login. */
    @POST("user/sms-code")
    Call<BaseEntity<String>> requestSmsCode(@Body Map<String, Object> params);

    @POST("user/sms-login")
    Call<BaseEntity<UserDataEntity>> loginBySms(@Body Map<String, Object> params);

    @POST("user/register")
    Call<BaseEntity<UserDataEntity>> register(@Body Map<String, Object> params);

    @POST("user/third-register")
    Call<BaseEntity<UserDataEntity>> registerThird(@Body Map<String, Object> params);

    /** Checks the SMS code of a phone a new account will have (a third-party account's binding, phone registration). */
    @POST("user/bind-phone")
    Call<BaseEntity<String>> bindPhone(@Body Map<String, Object> params);

    @GET("user/im-account")
    Call<BaseEntity<JSONObject>> getImAccount(@Query("uid") int uid);

    /** Sets a new password for the signed-in user after checking the SMS code sent to the account's phone. */
    @POST("user/reset-password")
    Call<BaseEntity<String>> resetPassword(@Body Map<String, Object> params);
}
