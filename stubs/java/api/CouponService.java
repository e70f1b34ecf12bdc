// Stand-in for the maker's coupon API definition (bare package `api`): the paths the stand-in server answers.
package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.CouponBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CouponService {

    /** A user's coupon; type 1 asks for its description, 0 for the user's copy to show. */
    @GET("coupon/info")
    Call<BaseEntity<CouponBean>> getCouponInfo(@Query("user_coupon_id") int userCouponId, @Query("type") int type);
}
