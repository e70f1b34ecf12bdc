package com.pelmevex.app36512.api;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app36512.common.ResultCallback;
import com.pelmevex.app36512.entity.forum.ResultPublishForumEntity;
import com.squareup.okhttp.Request;

import java.io.IOException;

import constants.AppConstants;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import session.UserSession;

/**
 * Publishes to the forum on the app's server: POST of a form, the answer's JSON read as the entity.
 */
public class ForumPublishApi<T> {
    private static final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * A reply to a thread (replyId empty) or to one of its replies: content is the blocks as JSON,
     * replyUserId the user replied to ("0" for none), atUids the mentioned users.
     */
    public void publishReply(String fid, String tid, String threadTitle, String pid, String replyId, String content,
                             String replyUserId, String anonymous, int from, String latitude, String longitude,
                             String deviceModel, String systemVersion, String network, String version, int[] atUids,
                             ResultCallback<T> callback) {
        StringBuilder uids = new StringBuilder();
        for (int uid : atUids) {
            uids.append(uids.length() == 0 ? "" : ",").append(uid);
        }
        FormBody.Builder form = new FormBody.Builder()
                .add("fid", String.valueOf(fid))
                .add("tid", String.valueOf(tid))
                .add("thread_title", String.valueOf(threadTitle))
                .add("pid", String.valueOf(pid))
                .add("reply_id", String.valueOf(replyId))
                .add("content", content)
                .add("reply_uid", String.valueOf(replyUserId))
                .add("anonymous", anonymous == null ? "0" : anonymous)
                .add("from", String.valueOf(from))
                .add("latitude", String.valueOf(latitude))
                .add("longitude", String.valueOf(longitude))
                .add("device", String.valueOf(deviceModel))
                .add("system", String.valueOf(systemVersion))
                .add("network", String.valueOf(network))
                .add("version", String.valueOf(version))
                .add("at_uids", uids.toString());
        post("forum/reply", form.build(), ResultPublishForumEntity.class, callback);
    }

    private void post(String path, FormBody body, final Class<?> type, final ResultCallback<T> callback) {
        String host = System.getProperty("app.host", AppConstants.host);
        final String url = (host.endsWith("/") ? host : host + "/") + path;
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).post(body);
        String token = UserSession.getInstance().getToken();
        if (token != null && !token.isEmpty()) {
            builder.header("authorization", token);
        }
        callback.onBefore(new Request.Builder().url(url).build());
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(url, e, -1, callback);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(Call call, Response response) throws IOException {
                String answer = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    fail(url, new IOException("HTTP " + response.code()), response.code(), callback);
                    return;
                }
                final T entity;
                try {
                    entity = (T) JSON.parseObject(answer, type);
                } catch (RuntimeException e) {
                    fail(url, e, response.code(), callback);
                    return;
                }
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
