/*
 * Bridges a Retrofit call to the older ResultCallback. onBefore runs on the calling thread with
 * the request, then the outcome is posted to the main thread as onSuccess or onError, always
 * followed by onAfter. A non-zero ret in the body is reported to NetErrorRegistry with the URL,
 * but the body still goes to onSuccess. Non-2xx answers and empty bodies go to onError with the
 * HTTP code; transport failures go to onError with -1.
 */
package com.pelmevex.app36512.api;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.net.ResultCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a request of the API for the older API classes and hands its answer to their ResultCallback;
 * a refusal (ret not 0) goes to the app's error handler (NetErrorRegistry) first.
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
                        // The body must convert to a JSON object. getIntValue gives 0 when ret is
                        // absent, so such bodies count as accepted.
                        JSONObject status = (JSONObject) JSON.toJSON(response.body());
                        if (status.getIntValue("ret") != 0) {
                            neterror.NetErrorRegistry.instance.reportRet(status.getIntValue("ret"), status.getString("text"), c.request().url().toString());
                        }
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
                    // Throwables that are not Exceptions are wrapped to fit the callback's
                    // signature.
                    callback.onError(c.request(), t instanceof Exception ? (Exception) t : new RuntimeException(t), -1);
                    callback.onAfter();
                });
            }
        });
    }
}
