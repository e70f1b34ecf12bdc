/*
 * Sends requests to the app's server with one shared OkHttpClient and parses each answer into the
 * entity class the request names. send builds the URL from host and path, adds the session token
 * and calls onBefore on the caller's thread. The outcome is then posted to the main thread as
 * onSuccess or onError, each followed by onAfter. Subclasses POST forms by passing one to send.
 */
package com.pelmevex.app36512.api;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app36512.common.ResultCallback;
import com.pelmevex.app36512.entity.pai.Pai24hActiveEntity;
import com.pelmevex.app36512.entity.pai.PaiRecommendEntity;
import com.squareup.okhttp.Request;

import java.io.IOException;

import constants.AppConstants;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import session.UserSession;

/**
 * Loads one entity from the app's server: GET on a path (or POST of a form), the answer's JSON read
 * as the entity.
 */
public class EntityLoader<T> {
    /**
     * Static, so every loader shares one client and its connections.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    /** The pai home's header: top ads, topics, hot bar. */
    public void requestPaiRecommend(int page, int offset, ResultCallback<T> callback) {
        get("pai/recommend?page=" + page + "&offset=" + offset, PaiRecommendEntity.class, callback);
    }

    /** A page of the users active in the last 24 hours. */
    public void getPai24hActive(int page, int pageSize, ResultCallback<T> callback) {
        get("pai/active-24h?page=" + page + "&page_size=" + pageSize, Pai24hActiveEntity.class, callback);
    }

    private void get(String path, final Class<?> type, final ResultCallback<T> callback) {
        send(path, null, type, callback);
    }

    /** GET on the path, or POST of the form when there is one; the answer's JSON read as the type. */
    protected void send(String path, okhttp3.RequestBody form, final Class<?> type, final ResultCallback<T> callback) {
        // The app.host system property, when set, replaces AppConstants.host. A missing slash is
        // added, so "h" and "h/" with path "pai/x" both give "h/pai/x".
        String host = System.getProperty("app.host", AppConstants.host);
        final String url = (host.endsWith("/") ? host : host + "/") + path;
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
        if (form != null) {
            builder.post(form);
        }
        String token = UserSession.getInstance().getToken();
        if (token != null && !token.isEmpty()) {
            // Without a token the request goes without the header.
            builder.header("authorization", token);
        }
        // onBefore receives a request of the other OkHttp Request type carrying only the URL,
        // because that is the type ResultCallback takes.
        callback.onBefore(new Request.Builder().url(url).build());
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures report code -1.
                fail(url, e, -1, callback);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check; an answer without a body is parsed as
                // an empty string.
                String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    fail(url, new IOException("HTTP " + response.code()), response.code(), callback);
                    return;
                }
                final T entity;
                try {
                    // The body is parsed as the class passed to send. The cast to T is unchecked,
                    // so T must match that class.
                    entity = (T) JSON.parseObject(body, type);
                } catch (RuntimeException e) {
                    fail(url, e, response.code(), callback);
                    return;
                }
                // Only the callbacks are posted to the main thread; parsing stays on OkHttp's
                // thread.
                main.post(() -> {
                    callback.onSuccess(entity);
                    callback.onAfter();
                });
            }
        });
    }

    private void fail(String url, Exception e, int code, ResultCallback<T> callback) {
        main.post(() -> {
            callback.onError(new Request.Builder().url(url).build(), e, code);
            callback.onAfter();
        });
    }
}
