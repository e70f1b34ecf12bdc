// Stand-in for the maker's dating nickname API definition (bare package `api`): the path the stand-in server answers.
package api;

import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import com.pelmevex.app36512.entity.home.DataEntity;
import com.pelmevex.app36512.entity.home.NameInfoEntity;

import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NicknameApi {

    @FormUrlEncoded
    @POST("user/dating-nickname")
    Call<BaseEntity<Object>> updateNickname(@Field("nickname") String nickname);

    /** A member's dating home page: the header (top), the sections (head) and the chat terms (ext). */
    @GET("dating/home")
    Call<BaseEntity<DataEntity>> getDatingHome(@Query("user_id") String userId);

    /** Unlocks chatting with a member with one of the viewer's unlock cards. */
    @FormUrlEncoded
    @POST("dating/unlock-chat")
    Call<BaseEntity<Object>> unlockChat(@Field("user_id") int userId);

    /** Whether the viewer should change their dating name, with suggested names. */
    @GET("dating/name-info")
    Call<BaseEntity<NameInfoEntity>> getNameInfo();

    /** Greets a member from the pair screen. */
    @FormUrlEncoded
    @POST("dating/say-hi")
    Call<BaseEntity<Object>> sayHi(@Field("user_id") int userId);

    /** The viewer's meet blacklist, a page at a time. */
    @GET("meet/blacklist")
    Call<BaseEntity<com.pelmevex.app36512.entity.MeetBlackListEntity>> getBlackList(@Query("page") int page);

    /** Takes a member off the viewer's meet blacklist. */
    @FormUrlEncoded
    @POST("meet/blacklist-remove")
    Call<BaseEntity<Object>> removeBlackList(@Field("user_id") int userId);
}
