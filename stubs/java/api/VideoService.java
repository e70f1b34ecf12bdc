// Stand-in for the maker's video API definition (bare package `api`): the paths the stand-in server answers.
package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.PraiseResult;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface VideoService {

    /** One page of a paid-content video's detail: the video, then its comments from cursor on. */
    @GET("video/detail")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getVideoDetail(@Query("id") String videoId, @Query("cursor") String cursor);

    /** type 0: like the video id. */
    @FormUrlEncoded
    @POST("video/praise")
    Call<BaseEntity<PraiseResult>> praise(@Field("type") int type, @Field("id") int id);

    /** Counts one view of the video. */
    @FormUrlEncoded
    @POST("video/view")
    Call<BaseEntity<Void>> reportView(@Field("id") int id);

    /** A comment on the video (replyId 0) or a reply to its comment replyId. */
    @FormUrlEncoded
    @POST("video/reply")
    Call<BaseEntity<PaiReplyCallBackEntity>> reply(@Field("target_id") int targetId, @Field("reply_id") int replyId,
                                                   @Field("content") String content, @Field("type") int type);
}
