// Stand-in for the maker's image saver (qianfanyun base library): saves local images to the pictures folder.
package com.qianfanyun.base.util;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class ImageSaveUtil {

    public interface ImageSaveCallback {
        void onSuccess(String path);

        void onError(String message);
    }

    public static void save(String url, ImageSaveCallback callback) {
        try {
            File source = new File(url.startsWith("file://") ? url.substring(7) : url);
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            File target = new File(dir, source.getName());
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            callback.onSuccess(target.getPath());
        } catch (Exception e) {
            callback.onError("图片保存失败");
        }
    }
}
