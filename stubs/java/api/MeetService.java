// Stand-in for the maker's meet API definition (bare package `api`): the paths the stand-in server answers.
package api;

import com.pelmevex.app36512.entity.NoticeEntity;
import com.pelmevex.app36512.entity.pai.PaiFriendChooseEntity;
import com.pelmevex.app36512.entity.pai.PaiFriendMeetEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MeetService {

    /** The next meet cards after the member lastUserId (0: from the start). */
    @GET("meet/list")
    Call<BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>> getPaiMeetList(@Query("page") int page, @Query("last_user_id") int lastUserId);

    /** The members passed before, to meet again. */
    @GET("meet/list-again")
    Call<BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>> getPaiMeetListAgain(@Query("page") int page);

    /** The viewer's position (empty when unknown). */
    @FormUrlEncoded
    @POST("meet/location")
    Call<BaseEntity<NoticeEntity.NoticeEntityData>> updateLocation(@Field("longitude") String longitude, @Field("latitude") String latitude);

    /** choice 1 likes the member, 0 passes; source 2 after "meet again", else 1. */
    @FormUrlEncoded
    @POST("meet/choose")
    Call<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>> choosePaiFriend(@Field("user_id") int userId, @Field("choice") int choice,
                                                                                 @Field("type") int type, @Field("source") int source);

    /** A page of a like list (type 0: who like me, 1: whom I like, 2: who like each other), as the whole answer. */
    @GET("meet/like-list")
    Call<com.pelmevex.app36512.entity.my.MyLikeEntity> getLikeList(@Query("type") int type, @Query("page") int page);
}
