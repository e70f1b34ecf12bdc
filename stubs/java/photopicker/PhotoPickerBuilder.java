// Stand-in for the maker's photo picker (bare package `photopicker`): the device gallery is not reachable here, so a pick ends as cancelled unless a test's own call handed over files.
package photopicker;

import com.qianfanyun.base.entity.js.JsUploadOptions;

public class PhotoPickerBuilder {
    private JsUploadOptions uploadOptions;
    private boolean enabled = true;
    private CancelListener cancelListener;

    public interface CancelListener {
        void cancel();
    }

    public static PhotoPickerBuilder getInstance() {
        return new PhotoPickerBuilder();
    }

    public PhotoPickerBuilder setUploadOptions(JsUploadOptions uploadOptions) {
        this.uploadOptions = uploadOptions;
        return this;
    }

    public PhotoPickerBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public PhotoPickerBuilder setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    /** What the next pick hands over; only a test's own call sets it. */
    public static java.util.List<com.qianfanyun.base.entity.photo.FileEntity> nextPick;

    public void start(PhotoPickCallback callback) {
        if (nextPick != null) {
            java.util.List<com.qianfanyun.base.entity.photo.FileEntity> picked = nextPick;
            nextPick = null;
            callback.onResult(picked);
        } else if (cancelListener != null) {
            cancelListener.cancel();
        }
    }

    private int cameraMode;

    private int maxCount;

    private PhotoPickCallback callback;

    public PhotoPickerBuilder setCameraMode(int mode) {
        cameraMode = mode;
        return this;
    }

    public PhotoPickerBuilder setMaxCount(int count) {
        maxCount = count;
        return this;
    }

    public PhotoPickerBuilder setCropEnabled(boolean enabled) {
        return this;
    }

    public PhotoPickerBuilder setCameraHint(String hint) {
        return this;
    }

    public PhotoPickerBuilder setVideoTitle(String title) {
        return this;
    }

    public PhotoPickerBuilder setPublishTitle(String title) {
        return this;
    }

    /** Opens the picker and hands over what a test's own call offered it, as start() does. */
    public void setCallback(PhotoPickCallback callback) {
        this.callback = callback;
        start(callback);
    }
}
