// Stand-in for the maker's picture writer (bare package `imagefile`): saves a bitmap as JPEG.
package imagefile;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {

    /** Writes the bitmap (its folder made if needed); the file's path, or null when nothing was written. */
    public static String saveToFile(Bitmap bitmap, File file, int quality, boolean recycle) {
        if (bitmap == null) {
            return null;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (recycle) {
                bitmap.recycle();
            }
        }
        return file.getAbsolutePath();
    }
}
