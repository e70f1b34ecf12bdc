// Stand-in for the maker's file upload (bare package `api`; the cloud storage SDK is not rebuilt): files go to the stand-in server, base64 in a form.
package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.PhotoBackData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UploadApi {

    /** Stores a file; the answer is its key, address and (for pictures) size. */
    @FormUrlEncoded
    @POST("upload/file")
    Call<BaseEntity<PhotoBackData>> upload(@Field("name") String name, @Field("content") String base64);
}
