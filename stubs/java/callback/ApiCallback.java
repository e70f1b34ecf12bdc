// Stand-in for the maker's Retrofit callback (bare package `callback`): sorts the answer into success, other ret and failure, on the main thread.
package callback;

import android.os.Handler;
import android.os.Looper;

import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T extends BaseEntity<?>> implements Callback<T> {
    /** The code onFail gets when no HTTP answer came (no connection, unreadable answer). */
    public static final int NO_ANSWER = 9999;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** ret 0. */
    public abstract void onSuc(T response);

    /** An answer whose ret is not 0: the server's refusal, with its text. */
    public abstract void onOtherRet(T response, int ret);

    /** No usable answer: the HTTP status, or NO_ANSWER. */
    public abstract void onFail(Call<T> call, Throwable t, int httpCode);

    /** After any of the three. */
    public void onAfter() {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        MAIN.post(() -> {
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
        MAIN.post(() -> {
            onFail(call, t, NO_ANSWER);
            onAfter();
        });
    }
}
