// Stand-in for the maker's greeting API definition (bare package `api`): the paths the stand-in server answers.
package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.pai.PaiChatEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PaiChatApi {

    /** Greets the user uid back with the greeting replyId; the answer is the chat message to send. */
    @FormUrlEncoded
    @POST("pai/greet-reply")
    Call<BaseEntity<PaiChatEntity.PaiChatData>> reply(@Field("uid") int uid, @Field("reply_id") int replyId, @Field("type") int type);
}
