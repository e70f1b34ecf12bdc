// Stand-in for the maker's image loader (qianfanyun base library): placeholder colours and pictures, local files, and web pictures (OkHttp, or Glide where options or placeholders are given).
package com.qianfanyun.base.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.util.HashMap;
import java.util.Map;

import imageloader.ImageOptions;

public class ImageLoader {
    public static final ImageLoader instance = new ImageLoader();
    /** The same loader under the name most callers use. */
    public static final ImageLoader INSTANCE = instance;
    public static final Companion Companion = new Companion();
    private Context context;
    private int placeholderColor;
    private int errorColor;
    private final Map<String, String> headers = new HashMap<>();

    public void init(Context context, int placeholderColor, int errorColor) {
        this.context = context;
        this.placeholderColor = placeholderColor;
        this.errorColor = errorColor;
    }

    public void setHeaders(Map<String, String> map) {
        headers.clear();
        headers.putAll(map);
    }

    /** Shows a local picture file as it is; anything else gets the placeholder colour until the picture at the address comes. */
    public void loadImage(ImageView view, String path) {
        android.graphics.Bitmap local = path != null && new java.io.File(path).isFile() ? BitmapFactory.decodeFile(path) : null;
        if (local != null) {
            view.setImageBitmap(local);
        } else {
            view.setImageDrawable(new ColorDrawable(placeholderColor));
            load(view, path);
        }
    }

    public void loadImageResource(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    /** Shows the picture at the address (a web address or a local file), with the options' placeholder and error pictures. */
    public void loadImage(ImageView view, String url, ImageOptions options) {
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(view).load(url).override(Target.SIZE_ORIGINAL);
        if (options.getPlaceholder() != 0) {
            request = request.placeholder(options.getPlaceholder());
        }
        if (options.getError() != 0) {
            request = request.error(options.getError());
        }
        request.into(view);
    }

    public void load(ImageView view, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        String token = session.UserSession.getInstance().getToken();
        new Thread(() -> {
            android.graphics.Bitmap bitmap = null;
            try {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    okhttp3.Request.Builder request = new okhttp3.Request.Builder().url(url);
                    headers.forEach(request::header);
                    if (token != null && !token.isEmpty() && url.startsWith(cache.AppCache.getInstance().getBaseUrl())) {
                        request.header("authorization", token); // the app's own server knows the session by it
                    }
                    try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request.build()).execute()) {
                        if (response.isSuccessful() && response.body() != null) {
                            byte[] bytes = response.body().bytes();
                            bitmap = android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        }
                    }
                } else {
                    bitmap = android.graphics.BitmapFactory.decodeFile(url.replaceFirst("^file://", ""));
                }
            } catch (java.io.IOException | RuntimeException e) {
                bitmap = null;
            }
            android.graphics.Bitmap result = bitmap;
            if (result != null) {
                view.post(() -> view.setImageBitmap(result));
            }
        }).start();
    }

    /** Shows the picture at the address, with the placeholder picture until it comes. */
    public static void loadImage(ImageView view, Uri uri, int placeholder) {
        instance.loadWithPlaceholder(view, uri, placeholder);
    }

    public void loadWithPlaceholder(ImageView view, Uri uri, int placeholder) {
        Glide.with(view).load(uri).override(Target.SIZE_ORIGINAL).placeholder(placeholder).into(view);
    }

    /** Shows the image at the address in the view, with the placeholder and error colours set by init. */
    public static void load(ImageView view, String url, ImageOptions options) {
        Glide.with(view).load(url)
                .placeholder(new ColorDrawable(instance.placeholderColor))
                .error(new ColorDrawable(instance.errorColor))
                .into(view);
    }

    public static void loadDefault(ImageView view, String url) {
        load(view, url, ImageOptions.builder().build());
    }

    public static class Companion {
        /** Shows a local picture file (no downloads from here). */
        public void loadImage(ImageView view, String path) {
            if (path != null && !path.startsWith("http")) {
                view.setImageBitmap(BitmapFactory.decodeFile(path));
            }
        }
    }

    /** A user's avatar: loaded as any image. */
    public void loadAvatar(ImageView view, String url) {
        load(view, url);
    }
}
