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
