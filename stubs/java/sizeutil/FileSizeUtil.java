// Stand-in for the maker's file-size formatter (one-segment package of its libraries).
package sizeutil;

import java.util.Locale;

public class FileSizeUtil {
    public static String formatSize(long size) {
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format(Locale.US, "%.1fKB", size / 1024.0);
        return String.format(Locale.US, "%.1fMB", size / (1024.0 * 1024.0));
    }
}
