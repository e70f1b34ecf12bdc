// Stand-in for the maker's login API definition (bare package `api`): the paths the stand-in server answers.
package api;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.entity.login.v5_0.ImgVerifyCodeEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApi {

    /** Login with name (or phone) and password. */
    @FormUrlEncoded
    @POST("user/login")
    Call<BaseEntity<UserDataEntity>> post(@FieldMap Map<String, Object> params);

    /** Login with a third-party identity; ret 1008 when it is bound to no account yet. */
    @FormUrlEncoded
    @POST("user/third-login")
    Call<BaseEntity<UserDataEntity>> postForm(@FieldMap Map<String, Object> params);

    /** Whether an image captcha is needed, and if so the picture for the session key. */
    @FormUrlEncoded
    @POST("user/image-code")
    Call<BaseEntity<ImgVerifyCodeEntity>> getImageVerifyCode(@FieldMap Map<String, Object> params);

    /** Sends an SMS code; type 0 registration or binding, 2 login. */
    @FormUrlEncoded
    @POST("user/sms-code")
    Call<BaseEntity<String>> requestSmsCode(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/sms-login")
    Call<BaseEntity<UserDataEntity>> loginBySms(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/register")
    Call<BaseEntity<UserDataEntity>> register(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/third-register")
    Call<BaseEntity<UserDataEntity>> registerThird(@FieldMap Map<String, Object> params);

    /** Checks the SMS code of the phone a third-party account is bound to. */
    @FormUrlEncoded
    @POST("user/bind-phone")
    Call<BaseEntity<String>> bindPhone(@FieldMap Map<String, Object> params);

    @GET("user/im-account")
    Call<BaseEntity<JSONObject>> getImAccount(@Query("uid") int uid);
}
