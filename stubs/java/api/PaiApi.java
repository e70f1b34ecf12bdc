// Stand-in for the maker's pai (moments) API definition (bare package `api`): the paths the stand-in server answers.
package api;

import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.pelmevex.app36512.entity.pai.PaiHiEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.pai.PaiChatEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PaiApi {

    /** The greetings one may send to a user. */
    @GET("pai/hi-list")
    Call<BaseEntity<List<PaiHiEntity.PaiHiData>>> getHiList(@Query("uid") int uid);

    /** Greets a user with one of the greetings; the answer is the chat message to send. */
    @FormUrlEncoded
    @POST("pai/say-hi")
    Call<BaseEntity<PaiChatEntity.PaiChatData>> sayHi(@Field("uid") int uid, @Field("say_up_id") int sayUpId, @Field("type") int type);

    /** type 1 collects the pai, 0 removes it from the favourites. */
    @FormUrlEncoded
    @POST("pai/collect")
    Call<BaseEntity<com.qianfanyun.base.entity.my.CollectResponse>> collect(@Field("id") String id, @Field("type") int type);

    @FormUrlEncoded
    @POST("pai/delete")
    Call<BaseEntity<Void>> delete(@Field("id") int id);

    /** A pai post's detail: the post (feed), its first replies (foot) from replyId on (0: from the start). */
    @GET("pai/detail")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getPaiDetail(@Query("id") int paiId, @Query("reply_id") int replyId);

    /** The next page of a pai post's replies (feed), after cursor. */
    @GET("pai/reply-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getPaiReplyList(@Query("id") String paiId, @Query("page") int page,
                                                                  @Query("cursor") String cursor, @Query("type") int type);

    /** type 0 likes the post, 1 takes the like back. */
    @FormUrlEncoded
    @POST("pai/like")
    Call<BaseEntity<Void>> likePai(@Field("id") String paiId, @Field("type") int type, @Field("target_type") int targetType);

    /** A reply to a pai post. */
    @FormUrlEncoded
    @POST("pai/reply")
    Call<BaseEntity<PaiReplyCallBackEntity>> replyPai(@Field("id") int paiId, @Field("content") String content);

    /** Publishes a moment: its text, its pictures' addresses (a JSON list) or a video's address; the answer carries its id. */
    @FormUrlEncoded
    @POST("pai/publish")
    Call<BaseEntity<com.alibaba.fastjson.JSONObject>> publish(@Field("content") String content, @Field("attaches") String attaches,
                                                           @Field("video") String video);
}
