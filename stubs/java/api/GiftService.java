// Stand-in for the maker's gift API definition (bare package `api`): the paths the stand-in server answers.
package api;

import com.pelmevex.app36512.entity.gift.GiftDialogApiEntity;
import com.pelmevex.app36512.entity.gift.GiftSendApiEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface GiftService {

    /** The gifts on offer and the user's gold. */
    @GET("gift/list")
    Call<GiftDialogApiEntity> getGiftList();

    /** Sends num of a gift to a user for a content (type: 1 post, 2 moment, 4 home page; target_id, fid). */
    @FormUrlEncoded
    @POST("gift/send")
    Call<GiftSendApiEntity> sendGift(@Field("gid") int gid, @Field("num") int num, @Field("type") int type,
                                     @Field("target_id") int targetId, @Field("to_uid") int toUid, @Field("fid") int fid);
}
