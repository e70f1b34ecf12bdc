/*
 * Uploads run strictly in sequence: uploadFrom reads one file and sends it Base64-encoded, and its
 * success callback recurses with the next index. Every step shares one JSONArray of returned URLs.
 * The end is reached when index equals the list size, which also covers an empty list. The first
 * failure stops the chain, and earlier uploads stay on the server.
 */
package com.pelmevex.app36512.util;

import android.util.Base64;

import com.alibaba.fastjson.JSONArray;
import com.pelmevex.app36512.MyApplication;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;
import com.qianfanyun.base.entity.js.JsUploadOptions;
import com.qianfanyun.base.entity.my.PhotoBackData;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import api.UploadApi;
import callback.ApiCallback;
import http.HttpClient;
import retrofit2.Call;

/**
 * Uploads the files a page picked to the server's upload path, one after another; when all are
 * stored their addresses go to the page's callback (a JsUploadEvent of state 1 with the JSON list
 * of addresses), otherwise onError gets the reason.
 */
public class UploadUtil {

    public interface UploadCallback {
        void onSuccess();

        void onError(String err);
    }

    public static void upload(int type, JsUploadOptions options, List<String> paths, String jsCallbackName, String tag, UploadCallback callback) {
        uploadFrom(0, paths, new JSONArray(), jsCallbackName, tag, callback);
    }

    private static void uploadFrom(final int index, final List<String> paths, final JSONArray urls, final String jsCallbackName, final String tag, final UploadCallback callback) {
        if (index == paths.size()) {
            MyApplication.getBus().post(new JsUploadEvent(jsCallbackName, tag, urls.toJSONString(), 1));
            callback.onSuccess();
            return;
        }
        File file = new File(paths.get(index).replace("file://", ""));
        String content;
        try {
            // NO_WRAP keeps the Base64 on one line; the whole file is held in memory twice, as
            // bytes and as text.
            content = Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP);
        } catch (Exception e) {
            callback.onError("：" + file.getName() + "无法读取");
            return;
        }
        HttpClient.getInstance().create(UploadApi.class).upload(file.getName(), content).enqueue(new ApiCallback<BaseEntity<PhotoBackData>>() {
            @Override
            public void onSuc(BaseEntity<PhotoBackData> data) {
                // URLs are added in upload order, so the JSON list lines up with paths: paths [a,
                // b] give [urlA, urlB].
                urls.add(data.getData().getUrl());
                uploadFrom(index + 1, paths, urls, jsCallbackName, tag, callback);
            }

            @Override
            public void onOtherRet(BaseEntity<PhotoBackData> data, int ret) {
                // A non-success reply, like a network failure below, ends the chain with no
                // JsUploadEvent; only onError hears of it.
                callback.onError("：" + data.getText());
            }

            @Override
            public void onFail(Call<BaseEntity<PhotoBackData>> call, Throwable t, int errorType) {
                callback.onError("：" + t.getMessage());
            }
        });
    }
}
