// Stand-in for the maker's API definition (bare package `api`): the lists the new-post editor's sub-screens pick from.
package api;

import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.chat.ContactsDetailEntity;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface PublishApi {
    /** The boards a post can go to: fid, name and theme types (type). */
    @GET("forum/publish-forums")
    Call<BaseEntity<List<JSONObject>>> getPublishForums();

    /** Background music for a post: name, url. */
    @GET("forum/music-list")
    Call<BaseEntity<List<JSONObject>>> getMusicList();

    /** The topics a post can name. */
    @GET("pai/topic-list")
    Call<BaseEntity<List<InfoFlowTopicEntity>>> getTopics();

    /** The users the signed-in user follows, to mention. */
    @GET("user/follow-list")
    Call<BaseEntity<List<ContactsDetailEntity>>> getFollowList();
}
