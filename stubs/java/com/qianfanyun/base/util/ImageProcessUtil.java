// Stand-in for the maker's post-save image processing (qianfanyun base library): hands on a saved picture that can be read.
package com.qianfanyun.base.util;

import java.io.File;

public class ImageProcessUtil {

    public interface ProcessCallback {
        void onSuccess(String path);

        void onError(String errorMessage);
    }

    /** The picture at path goes to onSuccess; a missing or empty file (or no path) to onError. */
    public static void process(String path, ProcessCallback callback) {
        if (path != null && new File(path).length() > 0) {
            callback.onSuccess(path);
        } else {
            callback.onError("图片不存在");
        }
    }
}
