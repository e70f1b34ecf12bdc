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
}
