// Stand-in for the maker's image saver used by share dialogs (qianfanyun base library): the same saving as ImageSaveUtil.
package com.qianfanyun.base.util;

public class ImageSaveUtils {

    public interface SaveCallback {
        void onError(String msg);

        void onSuccess(String filePath);
    }

    public static void saveImage(String url, final SaveCallback callback) {
        ImageSaveUtil.save(url, new ImageSaveUtil.ImageSaveCallback() {
            @Override
            public void onSuccess(String path) {
                callback.onSuccess(path);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }
}
