// Stand-in for the maker's red-packet API definition (bare package `api`): the paths the stand-in server answers.
package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.packet.PackageConfigEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PackageApi {

    /** The red-packet settings (type 0: of pai posts). */
    @GET("package/config")
    Call<BaseEntity<PackageConfigEntity>> getPackageConfig(@Query("type") int type);
}
