// Stand-in for the maker's image loader set-up (bare package `image`): the placeholder colours and request headers.
package image;

import android.content.Context;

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

    /** The same loader, under the name Kotlin-object callers use. */
    public static final ImageLoader INSTANCE = instance;

    /** Shows the placeholder (no network pictures here), or the error picture when there is no address. */
    public void loadImage(android.widget.ImageView view, String url, ImageOptions options) {
        view.setImageResource(url == null || url.isEmpty() ? options.error : options.placeholder);
    }
}
