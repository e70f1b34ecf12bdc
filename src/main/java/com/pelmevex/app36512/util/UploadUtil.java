package com.pelmevex.app36512.util;

import com.qianfanyun.base.entity.js.JsUploadOptions;

import java.util.List;

/**
 * Uploads the files a page picked to the storage service (Qiniu) with a token from the server.
 * The storage service is not reachable from this build, so an upload ends in onError.
 */
public class UploadUtil {

    public interface UploadCallback {
        void onSuccess();

        void onError(String err);
    }

    public static void upload(int type, JsUploadOptions options, List<String> paths, String jsCallbackName, String tag, UploadCallback callback) {
        callback.onError("：没有上传服务");
    }
}
