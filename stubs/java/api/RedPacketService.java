// Stand-in for the maker's red packet API definition (bare package `api`): the paths the stand-in server answers.
package api;

import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RedPacketService {

    /** Creates an unpaid red packet for the target; the answer carries the order_id to pay. Amount in yuan. */
    @FormUrlEncoded
    @POST("redpacket/send")
    Call<BaseEntity<JSONObject>> sendRedPacket(@Field("target_type") int targetType, @Field("target_id") int targetId,
                                              @Field("amount") String amount, @Field("num") int num, @Field("msg") String msg);

    /** One page (10) of the share red packets the user received (type 1) or sent (type 2), newest first. */
    @GET("redpacket/share-list")
    Call<BaseEntity<com.qianfanyun.base.entity.packet.RedPacketShareEntity.DataBean>> getShareList(@Query("type") int type, @Query("page") int page);
}
