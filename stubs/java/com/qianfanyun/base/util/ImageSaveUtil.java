// Stand-in for the maker's image saver (qianfanyun base library): saves a local image, or fetches a web one first, to the pictures folder.
package com.qianfanyun.base.util;

import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageSaveUtil {

    public interface ImageSaveCallback {
        void onSuccess(String path);

        void onError(String message);
    }

    /** Saves the picture at url (a path, a file:// or an http(s) address); the callback is told on the main thread. */
    public static void save(final String url, final ImageSaveCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final String saved = copy(url);
            main.post(() -> {
                if (saved != null) {
                    callback.onSuccess(saved);
                } else {
                    callback.onError("图片保存失败");
                }
            });
        }).start();
    }

    private static String copy(String url) {
        try {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            String scheme = url == null ? null : Uri.parse(url).getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                String name = Uri.parse(url).getLastPathSegment();
                File target = new File(dir, TextUtils.isEmpty(name) ? System.currentTimeMillis() + ".jpg" : name);
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        return null;
                    }
                    try (InputStream in = response.body().byteStream()) {
                        Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                }
                return target.getPath();
            }
            File source = new File(url.startsWith("file://") ? url.substring(7) : url);
            File target = new File(dir, source.getName());
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return target.getPath();
        } catch (Exception e) {
            return null;
        }
    }
}
