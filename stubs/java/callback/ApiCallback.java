// Stand-in for the maker's Retrofit callback (bare package `callback`): on the main thread, ret 0 goes to onSuc, another ret to onOtherRet, a failed call to onFail, then onAfter.
package callback;

import android.os.Handler;
import android.os.Looper;

import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T> implements Callback<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract void onSuc(T body);

    /** The call failed: no answer, or an HTTP error (its status code; 0 without one). */
    public abstract void onFail(Call<T> call, Throwable t, int httpCode);

    /** The server answered with a ret other than 0. */
    public abstract void onOtherRet(T body, int ret);

    public abstract void onAfter();

    @Override
    public void onResponse(final Call<T> call, final Response<T> response) {
        MAIN.post(() -> {
            try {
                T body = response.body();
                if (!response.isSuccessful() || body == null) {
                    onFail(call, new Exception("HTTP " + response.code()), response.code());
                } else if (body instanceof BaseEntity && ((BaseEntity<?>) body).getRet() != 0) {
                    onOtherRet(body, ((BaseEntity<?>) body).getRet());
                } else {
                    onSuc(body);
                }
            } finally {
                onAfter();
            }
        });
    }

    @Override
    public void onFailure(final Call<T> call, final Throwable t) {
        MAIN.post(() -> {
            try {
                onFail(call, t, 0);
            } finally {
                onAfter();
            }
        });
    }
}
