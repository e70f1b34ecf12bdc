/*
 * Static file helpers: an existence check that accepts null, and a recursive folder delete.
 */
package com.pelmevex.app36512.util;

import java.io.File;

/**
 * Files of the app's publishing queue.
 */
public class FileDeleter {

    /** Whether a file is at this path (false for none). */
    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** Deletes a folder with everything in it. */
    public static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null for a plain file or on an I/O error; then only the final delete
        // runs.
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDir(file);
                } else {
                    file.delete();
                }
            }
        }
        // Runs last because File.delete fails on a folder that is not empty.
        dir.delete();
    }
}
