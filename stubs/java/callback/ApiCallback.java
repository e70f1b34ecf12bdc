// Stand-in for the maker's Retrofit callback (bare package `callback`): answers on the main thread, split by the envelope's ret.
package callback;

import android.os.Handler;
import android.os.Looper;

import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public abstract class ApiCallback<T> implements Callback<T> {

    /** A response whose ret is 0. */
    public abstract void onSuc(T entity);

    /** No response: a network error (code -1) or an HTTP error (its status code). */
    public abstract void onFail(Call<T> call, Throwable throwable, int code);

    /** A response whose ret is not 0; ret is passed as the second argument. */
    public abstract void onOtherRet(T entity, int ret);

    /** After each of the three above. */
    public abstract void onAfter();

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                T body = response.body();
                if (!response.isSuccessful() || body == null) {
                    onFail(call, new HttpException(response), response.code());
                } else {
                    int ret = body instanceof BaseEntity ? ((BaseEntity<?>) body).getRet() : 0;
                    if (ret == 0) {
                        onSuc(body);
                    } else {
                        onOtherRet(body, ret);
                    }
                }
            } finally {
                onAfter();
            }
        });
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                onFail(call, throwable, -1);
            } finally {
                onAfter();
            }
        });
    }
}
