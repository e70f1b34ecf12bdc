// Stand-in for the maker's Retrofit callback (bare package `callback`): ret 0 goes to onSuc, another ret to the app's error handler (NetErrorRegistry) and onOtherRet, a failed call to onFail; then onAfter. All on the main thread.
package callback;

import android.os.Handler;
import android.os.Looper;

import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T> implements Callback<T> {
    public abstract void onSuc(T data);

    /** ret: the server's ret when the response is not a success. */
    public abstract void onOtherRet(T data, int ret);

    /** errorType: the HTTP status, or -1 when no response came. */
    public abstract void onFail(Call<T> call, Throwable t, int errorType);

    /** After any of the three above. */
    public void onAfter() {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        new Handler(Looper.getMainLooper()).post(() -> {
            T body = response.body();
            if (!response.isSuccessful() || body == null) {
                onFail(call, new RuntimeException("HTTP " + response.code()), response.code());
            } else if (body instanceof BaseEntity && ((BaseEntity<?>) body).getRet() != 0) {
                neterror.NetErrorRegistry.instance.reportRet(((BaseEntity<?>) body).getRet(), ((BaseEntity<?>) body).getText(), call.request().url().toString());
                onOtherRet(body, ((BaseEntity<?>) body).getRet());
            } else {
                onSuc(body);
            }
            onAfter();
        });
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        new Handler(Looper.getMainLooper()).post(() -> {
            onFail(call, t, -1);
            onAfter();
        });
    }
}
