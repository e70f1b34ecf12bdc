// Stand-in for the app's wallet API definition (bare package `api`): the paths the stand-in server answers.
package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.pelmevex.app36512.entity.my.MyAssetBalanceEntity;
import com.pelmevex.app36512.entity.my.MyRewardBalanceEntity;
import com.qianfanyun.base.entity.wallet.MyWalletDetailEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WalletService {

    @GET("wallet/detail")
    Call<BaseEntity<MyWalletDetailEntity.MyWalletDetailData>> getWalletDetail();

    /** One page (10) of an asset's entries, newest first: type 0 balance, 1 encourage coins, 2 gold. */
    @GET("wallet/asset-detail")
    Call<BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>>> getAssetDetail(@Query("type") int type, @Query("page") int page);

    /** One page (10) of the rewards the user was given, newest first. */
    @GET("wallet/reward-detail")
    Call<BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>>> getRewardDetail(@Query("page") int page);

    /** Sets the wallet's pay password (six digits) with the SMS code sent to the account's phone. */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("wallet/set-pay-password")
    Call<BaseEntity<String>> setPayPassword(@retrofit2.http.Field("code") String code, @retrofit2.http.Field("password") String password);
}
