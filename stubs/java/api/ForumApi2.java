// Stand-in for the maker's home-column API definition (bare package `api`): the paths the stand-in server answers.
package api;

import com.pelmevex.app36512.entity.ChannelModuleEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ForumApi2 {
    /** A home channel: its title and column tabs (ext.channel_tabs). */
    @GET("home/channel")
    Call<BaseEntity<ChannelModuleEntity>> getChannelData(@Query("channel_id") int channelId);

    /** A forum-feed column's page; cursors is the last page's cursor ("0" for the first). */
    @GET("home/forum")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getForumData(@Query("tab_id") int tabId, @Query("channel_id") int channelId, @Query("page") int page,
                                                              @Query("cursors") String cursors, @Query("city") String city, @Query("params") String params);

    @GET("home/forum-hot")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getForumHotData(@Query("tab_id") int tabId, @Query("channel_id") int channelId, @Query("page") int page,
                                                                 @Query("cursors") String cursors, @Query("city") String city, @Query("params") String params);

    @GET("home/module-data")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getModuleData(@Query("tab_id") int tabId, @Query("channel_id") int channelId, @Query("page") int page,
                                                               @Query("cursors") String cursors, @Query("city") String city, @Query("params") String params);

    /** An events column's page. */
    @GET("home/activity")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getHomeActivity(@Query("type_id") int typeId, @Query("tab_id") int tabId, @Query("page") int page,
                                                                 @Query("cursors") String cursors, @Query("city") String city, @Query("params") String params);
}
