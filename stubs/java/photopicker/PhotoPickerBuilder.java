// Stand-in for the maker's photo picker (bare package `photopicker`): the device gallery is not reachable here, so a pick always ends as cancelled.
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

    public void start(PhotoPickCallback callback) {
        if (cancelListener != null) {
            cancelListener.cancel();
        }
    }
}
