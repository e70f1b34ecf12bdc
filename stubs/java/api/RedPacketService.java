// Stand-in for the maker's red packet API definition (bare package `api`): the paths the stand-in server answers.
package api;

import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RedPacketService {

    /** Creates an unpaid red packet for the target; the answer carries the order_id to pay. Amount in yuan. */
    @FormUrlEncoded
    @POST("redpacket/send")
    Call<BaseEntity<JSONObject>> sendRedPacket(@Field("target_type") int targetType, @Field("target_id") int targetId,
                                              @Field("amount") String amount, @Field("num") int num, @Field("msg") String msg);
}
