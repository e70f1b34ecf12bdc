package com.pelmevex.app36512.api;

import android.os.Handler;
import android.os.Looper;

import com.pelmevex.app36512.net.ResultCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a request of the API for the older API classes and hands its answer to their ResultCallback.
 */
final class LegacyCall {

    @SuppressWarnings("unchecked")
    static <T> void enqueue(Call<?> call, ResultCallback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        callback.onBefore(call.request());
        ((Call<Object>) call).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> c, Response<Object> response) {
                main.post(() -> {
                    if (response.isSuccessful() && response.body() != null) {
                        callback.onSuccess((T) response.body());
                    } else {
                        callback.onError(c.request(), new RuntimeException("HTTP " + response.code()), response.code());
                    }
                    callback.onAfter();
                });
            }

            @Override
            public void onFailure(Call<Object> c, Throwable t) {
                main.post(() -> {
                    callback.onError(c.request(), t instanceof Exception ? (Exception) t : new RuntimeException(t), -1);
                    callback.onAfter();
                });
            }
        });
    }
}
