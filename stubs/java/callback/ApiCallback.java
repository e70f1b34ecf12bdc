// Stand-in for the maker's Retrofit callback (bare package `callback`): sorts an answer into success (ret 0), another ret or a failure, on the main thread.
package callback;

import android.os.Handler;
import android.os.Looper;

import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T extends BaseEntity<?>> implements Callback<T> {
    /** The code of a failure that got no answer from the server (no connection). */
    public static final int NO_RESPONSE = -1;
    private final Handler main = new Handler(Looper.getMainLooper());

    /** The server answered with ret 0. */
    public abstract void onSuc(T result);

    /** The server answered with another ret. */
    public abstract void onOtherRet(T result, int ret);

    /** No usable answer: code is the HTTP status, or NO_RESPONSE. */
    public abstract void onFail(Call<T> call, Throwable t, int code);

    /** After any of the three above. */
    public abstract void onAfter();

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        main.post(() -> {
            T body = response.body();
            if (!response.isSuccessful() || body == null) {
                onFail(call, new retrofit2.HttpException(response), response.code());
            } else if (body.getRet() == 0) {
                onSuc(body);
            } else {
                onOtherRet(body, body.getRet());
            }
            onAfter();
        });
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        main.post(() -> {
            onFail(call, t, NO_RESPONSE);
            onAfter();
        });
    }
}
