// Stand-in for the maker's API callback (bare package `callback`): sorts a response into success, other ret or failure, on the main thread.
package callback;

import android.os.Handler;
import android.os.Looper;

import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T> implements Callback<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** ret 0. */
    public abstract void onSuc(T entity);

    /** A response whose ret is not 0; code is that ret. */
    public abstract void onOtherRet(T entity, int code);

    /** No usable response; code is the HTTP status, or -1 when the server was not reached. */
    public abstract void onFail(Call<T> call, Throwable exception, int code);

    /** After each of the above. */
    public void onAfter() {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        MAIN.post(() -> {
            if (!response.isSuccessful() || body == null) {
                onFail(call, new retrofit2.HttpException(response), response.code());
            } else if (body instanceof BaseEntity && ((BaseEntity<?>) body).getRet() != 0) {
                onOtherRet(body, ((BaseEntity<?>) body).getRet());
            } else {
                onSuc(body);
            }
            onAfter();
        });
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        MAIN.post(() -> {
            onFail(call, t, -1);
            onAfter();
        });
    }
}
