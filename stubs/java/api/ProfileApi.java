// Stand-in for the maker's profile API definition (bare package `api`): the paths the stand-in server answers.
package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.user.UserInfoEntity;

import com.qianfanyun.base.entity.my.CompanyActivityEntity;
import com.qianfanyun.base.entity.my.MakeFriendsData;
import com.qianfanyun.base.entity.my.PhotoBackEntity;
import com.qianfanyun.base.entity.my.ResultUploadAvatarEntity;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ProfileApi {

    @GET("user/info")
    Observable<BaseEntity<UserInfoEntity>> getUserInfo(@Query("device") String deviceInfo);

    /** type 1 follows the user, 0 stops following. */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("user/follow")
    retrofit2.Call<BaseEntity<String>> followUser(@retrofit2.http.Field("uid") String uid, @retrofit2.http.Field("type") int type);

    /** A user's or company's home page. */
    @GET("user/person-home")
    Call<BaseEntity<CompanyActivityEntity.DataEntity>> getPersonHome(@Query("uid") String uid);

    /** Follows (status 1) or unfollows (0) a user. */
    @FormUrlEncoded
    @POST("user/follow")
    Call<BaseEntity<String>> follow(@Field("uid") String uid, @Field("status") int status);

    /** Removes a fan of the user uid (type 2: from the fan's home page). */
    @FormUrlEncoded
    @POST("user/remove-fans")
    Call<BaseEntity<String>> removeFans(@Field("uid") String uid, @Field("type") int type, @Field("fans_id") int fansId);

    /** Adds a user to the signed-in user's blacklist (action 0) or removes one (1). */
    @FormUrlEncoded
    @POST("user/blacklist")
    Call<BaseEntity<Void>> setBlacklist(@Field("action") String action, @Field("uid") String uid);

    /** A user's dating profile as a viewer sees it. */
    @GET("user/make-friends-info")
    Call<BaseEntity<MakeFriendsData>> getMakeFriendsInfo(@Query("uid") int uid);

    /** The signed-in user's own dating profile, for editing. */
    @GET("user/dating-profile")
    Call<BaseEntity<MakeFriendsData>> getProfile(@Query("uid") int uid);

    /** Saves the signed-in user's dating profile (info: the EditInfoEntity as JSON). */
    @FormUrlEncoded
    @POST("user/update-dating-profile")
    Call<BaseEntity<PhotoBackEntity.DataEntity>> updateDatingProfile(@Field("avatar_changed") int avatarChanged, @Field("declaration_changed") int declarationChanged,
                                                                   @Field("audio_changed") int audioChanged, @Field("info") String info);

    /** Replaces a user's avatar by an uploaded picture (content: base64). */
    @FormUrlEncoded
    @POST("user/upload-avatar")
    Call<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>> uploadAvatar(@Field("uid") String uid, @Field("name") String name, @Field("content") String content);

    /** Makes a picture the server already stores (its address) a user's avatar. */
    @FormUrlEncoded
    @POST("user/upload-avatar")
    Call<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>> setAvatar(@Field("uid") String uid, @Field("url") String url);

    /** A page of what a user's home page tab of this type (1, 4 or 5) lists: title, direct. */
    @GET("user/home-list")
    Call<BaseEntity<java.util.List<com.alibaba.fastjson.JSONObject>>> getHomeList(@Query("uid") int uid, @Query("type") int type, @Query("page") int page);

    /** A page of a user's photos of the last days (0: all). */
    @GET("user/album")
    Call<BaseEntity<java.util.List<com.qianfanyun.base.entity.my.PhotoInfoEntity>>> getAlbum(@Query("uid") int uid, @Query("days") int days, @Query("page") int page);
    /** One page (10) of the gift income: type 1 in money, else in the site's currency; with the total. */
    @GET("gift/cash-detail")
    Call<BaseEntity<com.qianfanyun.base.entity.gift.GiftCashDetailEntity.DataEntity>> getCashDetail(@Query("type") int type, @Query("page") int page);
    /** Checks the prize passphrase of a red packet; ret 0 when it is right. */
    @FormUrlEncoded
    @POST("redpacket/verify-code")
    Call<BaseEntity<String>> verifyCode(@Field("id") int id, @Field("code") String code);
    /** The signed-in user's account basics: avatar, gender text, birthday (yyyy-MM-dd). */
    @GET("user/basic-info")
    Call<BaseEntity<com.pelmevex.app36512.entity.my.BasicInfoEntity>> getBasicInfo();

    /** Sets the signed-in user's gender (1 男, 2 女, 0 保密) and birthday; answers the basics. */
    @FormUrlEncoded
    @POST("user/update-basic-info")
    Call<BaseEntity<com.pelmevex.app36512.entity.my.BasicInfoEntity>> updateBasicInfo(@Field("gender") int gender, @Field("birthday") String birthday);

    /** The signed-in user's remark name for a user ("" removes it). */
    @FormUrlEncoded
    @POST("user/set-remark")
    Call<BaseEntity<Void>> setRemarkName(@Field("uid") int uid, @Field("remark") String remark);

    /** The tags a dating profile may carry. */
    @GET("user/dating-tag-list")
    Call<BaseEntity<java.util.List<com.qianfanyun.base.entity.my.TagsData>>> getDatingTags();

    /** Replaces the signed-in user's dating tags (ids: comma list). */
    @FormUrlEncoded
    @POST("user/dating-tags")
    Call<BaseEntity<Void>> saveDatingTags(@Field("ids") String ids);

    /** The provinces (name) with their cities (cities) to pick a home town from. */
    @GET("user/area-list")
    Call<BaseEntity<java.util.List<com.alibaba.fastjson.JSONObject>>> getAreas();

    /** Binds a phone to the signed-in user's account with the SMS code sent to it. */
    @FormUrlEncoded
    @POST("user/bind-mobile")
    Call<BaseEntity<String>> bindMobile(@Field("phone") String phone, @Field("code") String code);
}
