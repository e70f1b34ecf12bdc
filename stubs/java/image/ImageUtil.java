// Stand-in for the maker's image helper (bare package `image`): a bitmap from a file or the app's assets.
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class ImageUtil {
    public static Bitmap loadBitmap(Context context, String path) {
        if (path == null) return null;
        if (path.startsWith("file:///android_asset/")) {
            try (InputStream in = context.getAssets().open(path.substring("file:///android_asset/".length()))) {
                return BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                return null;
            }
        }
        return BitmapFactory.decodeFile(path.startsWith("file://") ? path.substring(7) : path);
    }
}
