// Stand-in for the maker's bitmap helper (bare package `bitmap`): decodes a file scaled down to fit.
package bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {
    public static Bitmap decodeFile(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= maxWidth || bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Writes the bitmap as a JPEG at quality; recycle frees it afterwards. */
    public static boolean saveBitmap(android.graphics.Bitmap bitmap, java.io.File file, int quality, boolean recycle) {
        if (bitmap == null) return false;
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            return bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, quality, out);
        } catch (java.io.IOException e) {
            return false;
        } finally {
            if (recycle) bitmap.recycle();
        }
    }
}
