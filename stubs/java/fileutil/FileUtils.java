// Stand-in for the maker's file helper (bare package `fileutil`): making and deleting folders.
package fileutil;

import java.io.File;

public class FileUtils {
    public static void createDir(String dir) {
        new File(dir).mkdirs();
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteFile(child);
        }
        file.delete();
    }
}
