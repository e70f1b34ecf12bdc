// Stand-in for the maker's gallery saver (qianfanyun base library): there is no gallery, so a written picture file counts as saved.
package com.qianfanyun.base.util;

import java.io.File;

public class ImageSaveHelper {
    public static void save(String path, SaveCallback callback) {
        File file = new File(path);
        if (file.isFile() && file.length() > 0) {
            callback.onSuccess(path);
        } else {
            callback.onError("保存失败");
        }
    }

    public interface SaveCallback {
        void onSuccess(String path);

        void onError(String message);
    }
}
