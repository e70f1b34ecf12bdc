// Stand-in for the maker's expression (sticker) API interface: collect state and collecting a picture.
package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionCollectionState;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ExpressionApi {
    @GET("expression/collect-state")
    Call<BaseEntity<ExpressionCollectionState>> getCollectState(@Query("id") String id);

    @GET("expression/collect")
    Call<BaseEntity<EveryBigSmileExpression>> fetch(@Query("url") String url);
}
