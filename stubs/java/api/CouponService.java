// Stand-in for the maker's coupon API definition (bare package `api`): the paths the stand-in server answers.
package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.CouponBean;
import com.qianfanyun.base.entity.CouponEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CouponService {

    /** A user's coupon; type 1 asks for its description, 0 for the user's copy to show. */
    @GET("coupon/info")
    Call<BaseEntity<CouponBean>> getCouponInfo(@Query("user_coupon_id") int userCouponId, @Query("type") int type);

    /** One page (10) of the user's usable coupons of a kind (0 all, else CouponBean.type), in the order picked (a type of data.order). */
    @GET("coupon/list")
    Call<BaseEntity<CouponEntity>> getCouponList(@Query("type") int type, @Query("order") int order, @Query("page") int page);

    /** Deletes the user's coupons (user_coupon_ids, comma-separated). */
    @FormUrlEncoded
    @POST("coupon/delete")
    Call<BaseEntity<String>> deleteCoupons(@Field("ids") String ids);

    /** One page (10) of the user's coupons in a state: 2 used, 3 deleted, 4 expired. */
    @GET("coupon/history")
    Call<BaseEntity<CouponEntity>> getCouponHistory(@Query("status") int status, @Query("page") int page);
}
