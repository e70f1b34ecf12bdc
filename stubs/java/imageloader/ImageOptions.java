// Stand-in for the maker's image request options (bare package `imageloader`): placeholder and error pictures.
package imageloader;

public class ImageOptions {
    public static final Companion Companion = new Companion();
    private int placeholder;
    /** The picture for a failed load, or for no address. */
    private int error;

    public int getPlaceholder() {
        return placeholder;
    }

    public int getError() {
        return error;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Companion {
        public Builder builder() {
            return new Builder();
        }

        public Builder newBuilder() {
            return new Builder();
        }

        public Builder placeholder(int resId) {
            return new Builder().placeholder(resId);
        }
    }

    public static class Builder {
        private final ImageOptions options = new ImageOptions();

        public Builder placeholder(int resId) {
            options.placeholder = resId;
            return this;
        }

        public Builder error(int resId) {
            options.error = resId;
            return this;
        }

        /** The decoded size; the stand-in shows the pictures as they are. */
        public Builder size(int width, int height) {
            return this;
        }

        public Builder crossFade(boolean crossFade) {
            return this;
        }

        public ImageOptions build() {
            return options;
        }
    }
}
