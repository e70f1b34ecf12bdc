// Stand-in for the maker's forum API definition (bare package `api`): the paths the stand-in server answers.
package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.forum.CheckAnonymous;
import com.qianfanyun.base.entity.forum.PostData;
import com.qianfanyun.base.entity.forum.ThumbsUpEntity;
import com.qianfanyun.base.entity.forum.newforum.ForumPublishResultData;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.my.CollectResponse;
import com.qianfanyun.base.entity.my.PublishFailDraftResponse;
import java.util.Map;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ForumApi {
    @POST("forum/publish")
    Call<BaseEntity<ForumPublishResultData>> publishForum(@Body PublishForumPageData data);

    @GET("forum/publish-fail-drafts")
    Call<BaseEntity<PublishFailDraftResponse>> getPublishFailDrafts(@Query("page") int page);

    /** The post page (HTML) and its data; page is the reply page, the others are the reading options. */
    @GET("forum/view-thread")
    Call<BaseEntity<PostData>> getPostDetail(@QueryMap Map<String, String> params, @Query("tid") String tid, @Query("page") int page,
                                             @Query("order") int order, @Query("filter") int filter, @Query("image_mode") int imageMode,
                                             @Query("col_rel_reply") int colRelReply, @Query("reply_id") String replyId,
                                             @Query("click_count") int clickCount);

    /** type 1 collects the post, 0 removes it from the favourites. */
    @FormUrlEncoded
    @POST("forum/collect")
    Call<BaseEntity<CollectResponse>> collect(@Field("tid") int tid, @Field("type") int type);

    /** action 1 likes the post, 0 takes the like back. */
    @FormUrlEncoded
    @POST("forum/ping-thread")
    Call<BaseEntity<ThumbsUpEntity>> thumbsUp(@Field("action") int action, @Field("author_id") String authorId, @Field("tid") String tid,
                                             @Field("title") String title, @Field("type") int type);

    /** Whether replies to the post may be anonymous. */
    @FormUrlEncoded
    @POST("forum/check-anonymous")
    Call<BaseEntity<CheckAnonymous>> checkAnonymous(@FieldMap Map<String, Object> params);

    /** Replies to the post (replyId "0") or to one of its replies; the answer carries the new reply's pid. */
    @FormUrlEncoded
    @POST("forum/reply")
    Call<BaseEntity<com.alibaba.fastjson.JSONObject>> reply(@Field("tid") int tid, @Field("reply_id") String replyId,
                                                           @Field("content") String content, @Field("anonymous") int anonymous);

    /** A reply sent to the address a web page names, with the page's own fields; the answer goes back to the page. */
    @FormUrlEncoded
    @POST
    Call<BaseEntity<com.alibaba.fastjson.JSONObject>> replyTo(@retrofit2.http.Url String url, @FieldMap Map<String, Object> fields);

    /** A board page: page 1 carries the head modules, tabs, board and share; each page the tab's threads (feed). */
    @GET("forum/forum-plate")
    Call<BaseEntity<com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity.DataEntity>> getForumPlate(
            @Query("page") int page, @Query("type_id") int typeId, @Query("fid") String fid, @Query("tab_id") int tabId,
            @Query("sort_id") int sortId, @Query("cursors") String cursors);

    /** Deletes the signed-in author's thread. */
    @FormUrlEncoded
    @POST("forum/delete-thread")
    Call<BaseEntity<Void>> deleteThread(@Field("tid") String tid, @Field("fid") String fid);

    /** follow 1 follows the board (collects it), 0 unfollows. */
    @FormUrlEncoded
    @POST("forum/favor-forum")
    Call<BaseEntity<Void>> favorForum(@Field("fid") String fid, @Field("follow") int follow);

    /** Reports content: type thread, pai, user or comment; belong_id what is reported, uid its author. */
    @FormUrlEncoded
    @POST("forum/report")
    Call<BaseEntity<Void>> report(@Field("type") String type, @Field("belong_id") int belongId, @Field("uid") int uid);

    /** A thread's page data to edit (the board it goes to in target_fid). */
    @GET("forum/publish-data")
    io.reactivex.Observable<BaseEntity<PublishForumPageData>> getForumPublishData(@Query("tid") int tid, @Query("fid") int fid);

    /** A board's publish settings: name, theme types, visibility choices. */
    @GET("forum/publish-init-config")
    io.reactivex.Observable<BaseEntity<com.qianfanyun.base.entity.forum.newforum.PublishInitConfig>> getPublishInitConfig(
            @Query("fid") int fid, @Query("tid") int tid, @Query("type") int type);
}
