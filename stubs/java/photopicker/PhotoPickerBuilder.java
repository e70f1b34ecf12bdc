// Stand-in for the maker's photo picker (bare package `photopicker`; gallery and camera need a device): takes the request; no photo is ever picked, so the callback is not called.
package photopicker;

public class PhotoPickerBuilder {
    private int cameraMode;
    private int maxCount;
    private PhotoPickCallback callback;

    public static PhotoPickerBuilder getInstance() {
        return new PhotoPickerBuilder();
    }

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

    /** Opens the picker (here: nothing to pick from). */
    public void setCallback(PhotoPickCallback callback) {
        this.callback = callback;
    }
}
