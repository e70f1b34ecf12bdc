// Stand-in for the maker's image loader set-up (bare package `image`): the placeholder colours and request headers.
package image;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

public class ImageLoader {
    public static final ImageLoader instance = new ImageLoader();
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

    /** The same loader under the name most callers use. */
    public static final ImageLoader INSTANCE = instance;

    /** Shows a local file as it is; anything else gets the placeholder colour. */
    public void loadImage(android.widget.ImageView view, String path) {
        if (path != null && new java.io.File(path).isFile()) {
            view.setImageURI(android.net.Uri.fromFile(new java.io.File(path)));
        } else {
            view.setImageDrawable(new android.graphics.drawable.ColorDrawable(placeholderColor));
        }
    }

    public void loadImageResource(android.widget.ImageView view, int resId) {
        view.setImageResource(resId);
    }

    /** Shows the placeholder (no network pictures here), or the error picture when there is no address. */
    public void loadImage(android.widget.ImageView view, String url, ImageOptions options) {
        view.setImageResource(url == null || url.isEmpty() ? options.error : options.placeholder);
    }

    /**
     * Shows the placeholder colour, then the picture at url (a web address or a local file) once
     * it is read; the view keeps the placeholder when it cannot be read.
     */
    public void load(android.widget.ImageView view, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        new Thread(() -> {
            android.graphics.Bitmap bitmap = null;
            try {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    okhttp3.Request.Builder request = new okhttp3.Request.Builder().url(url);
                    headers.forEach(request::header);
                    try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request.build()).execute()) {
                        if (response.isSuccessful() && response.body() != null) {
                            byte[] bytes = response.body().bytes();
                            bitmap = android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        }
                    }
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
}
