// Stand-in for the maker's live API definition (bare package `api`): the paths the stand-in server answers.
package api;

import com.pelmevex.app36512.entity.live.LiveEntity;
import com.pelmevex.app36512.entity.live.LiveRoomEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LiveApi {

    /** Opens a live room for the signed-in anchor: its room id, push address and anchor. */
    @POST("live/start")
    Call<BaseEntity<LiveEntity>> startLive();

    /** Ends the live: the gifts it got and how many lives the anchor has held. */
    @FormUrlEncoded
    @POST("live/close")
    Call<BaseEntity<LiveEntity>> closeLive(@Field("room_id") int roomId);

    /** The room's state and anchor, and the bullets and gifts after play_time (ms). */
    @GET("live/bullets")
    Call<BaseEntity<LiveRoomEntity>> getBullets(@Query("room_id") int roomId, @Query("play_time") long playTime);
}
