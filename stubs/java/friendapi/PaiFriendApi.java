// Stand-in for the maker's dating friends API definition (bare package `friendapi`): the paths the stand-in server answers.
package friendapi;

import com.pelmevex.app36512.entity.pai.PaiFriendChooseEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PaiFriendApi {

    /** A page of the users who liked a user's dating profile (type 1). */
    @GET("pai/friend-choose-list")
    Call<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>> getFriendChooseList(@Query("uid") int uid, @Query("type") int type, @Query("page") int page, @Query("gender") int gender);
}
