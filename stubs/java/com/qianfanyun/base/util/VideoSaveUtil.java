// Stand-in for the maker's video gallery saver (qianfanyun base library): copies the file into the app's video folder.
package com.qianfanyun.base.util;

import android.content.Context;

import com.wangjing.utilslibrary.video.VideoUtils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class VideoSaveUtil {
    public static void saveToGallery(Context context, String filePath, VideoUtils.SaveCallback callback) {
        try {
            File source = new File(filePath);
            File dir = new File(context.getExternalFilesDir(null), "video");
            dir.mkdirs();
            Files.copy(source.toPath(), new File(dir, source.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            callback.onSuccess();
        } catch (Exception e) {
            callback.onFail();
        }
    }
}
