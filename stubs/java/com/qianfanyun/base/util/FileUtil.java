// Stand-in for the maker's file helper (qianfanyun base library): emptying a folder, downloading a file into one.
package com.qianfanyun.base.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import callback.FileCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileUtil {

    /** Deletes the files in a folder (the folder stays). */
    public static void clearDir(String dir) {
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) file.delete();
            }
        }
    }

    /** Downloads url into dir; the callback gets the saved file's path. */
    public static void downloadFile(Context context, boolean overwrite, String url, int type, String dir, FileCallback<String> callback) {
        Request request = new Request.Builder().url(url).build();
        Handler main = new Handler(Looper.getMainLooper());
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(request, e, -1));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response; InputStream in = r.body().byteStream()) {
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    new File(dir).mkdirs();
                    String name = url.substring(url.lastIndexOf('/') + 1).replaceAll("[?].*", "");
                    File out = new File(dir, name.isEmpty() ? String.valueOf(System.currentTimeMillis()) : name);
                    try (FileOutputStream stream = new FileOutputStream(out, !overwrite && out.exists())) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) stream.write(buffer, 0, n);
                    }
                    main.post(() -> callback.onResponse(out.getPath()));
                } catch (IOException e) {
                    main.post(() -> callback.onError(request, e, response.code()));
                }
            }
        });
    }
}
