// Stand-in for the maker's Retrofit callback (bare package `callback`): on the main thread, splits a response into success (ret 0), other ret, failure, then onAfter.
package callback;

import android.os.Handler;
import android.os.Looper;

import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public abstract class ApiCallback<T extends BaseEntity> implements Callback<T> {
    public abstract void onSuc(T data);

    /** Always called last, after onSuc, onOtherRet or onFail. */
    public abstract void onAfter();

    /** code: the HTTP status of an error response, or -1 when no response came. */
    public abstract void onFail(Call<T> call, Throwable throwable, int code);

    /** A response whose ret is not 0: ret is the server's code. */
    public abstract void onOtherRet(T data, int ret);

    /** Retrofit answers on its own thread here (it does not see a device); on Android it answers on the main one. */
    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        onMain(() -> deliver(call, response));
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onMain(() -> {
            onFail(call, t, -1);
            onAfter();
        });
    }

    private void deliver(Call<T> call, Response<T> response) {
        T body = response.body();
        if (!response.isSuccessful() || body == null) {
            onFail(call, new HttpException(response), response.code());
        } else if (body.getRet() == 0) {
            onSuc(body);
        } else {
            onOtherRet(body, body.getRet());
        }
        onAfter();
    }
}
