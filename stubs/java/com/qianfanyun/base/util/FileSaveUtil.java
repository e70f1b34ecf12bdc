// Stand-in for the maker's picture saver (qianfanyun base library): a local file or a downloaded url goes into the app's picture folder.
package com.qianfanyun.base.util;

import com.wangjing.utilslibrary.ActivityUtil;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileSaveUtil {
    public static void saveToAlbum(String url, SaveCallback callback) {
        try {
            File dir = new File(ActivityUtil.getContext().getExternalFilesDir(null), "picture");
            dir.mkdirs();
            File target = new File(dir, "img_" + Integer.toHexString(url.hashCode()) + ".jpg");
            File local = new File(url);
            if (local.exists()) {
                Files.copy(local.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } else {
                try (InputStream in = new URL(url).openStream()) {
                    Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            callback.onSuccess(target.getAbsolutePath());
        } catch (Exception e) {
            callback.onError("保存失败");
        }
    }

    public interface SaveCallback {
        void onSuccess(String filePath);

        void onError(String errorMessage);
    }
}
