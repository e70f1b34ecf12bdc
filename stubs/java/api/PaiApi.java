// Stand-in for the maker's pai (moments) API definition (bare package `api`): the paths the stand-in server answers.
package api;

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
}
