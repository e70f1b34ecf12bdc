// Stand-in for the maker's image compressor (bare package `image`): a JPEG copy scaled by a ratio.
package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

public class ImageCompressUtil {

    public static float parseRatio(String ratio) {
        try {
            return Float.parseFloat(ratio);
        } catch (NumberFormatException e) {
            return 1f;
        }
    }

    /** Writes the scaled copy into dir and returns its path; the source path when it cannot be read. */
    public static String compress(String src, String dir, float ratio, int rotate) {
        Bitmap bitmap = BitmapFactory.decodeFile(src);
        if (bitmap == null) return src;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * ratio)), Math.max(1, (int) (bitmap.getHeight() * ratio)), true);
        new File(dir).mkdirs();
        File out = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            return out.getPath();
        } catch (Exception e) {
            return src;
        }
    }
}
