// Stand-in for the maker's meet record API definition (bare package `api`): the path the stand-in server answers.
package api;

import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MeetDeleteApi {

    /** Deletes one of the viewer's meet records. */
    @FormUrlEncoded
    @POST("meet/delete-record")
    Call<BaseEntity<Void>> deleteMeet(@Field("id") int id);
}
