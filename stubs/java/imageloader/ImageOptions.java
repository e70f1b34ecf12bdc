// Stand-in for the maker's image request options (bare package `imageloader`): placeholder and error pictures.
package imageloader;

public class ImageOptions {
    public static final Companion Companion = new Companion();
    private int placeholder;
    /** The picture for a failed load (the stand-in loader never fails). */
    private int error;

    public int getPlaceholder() {
        return placeholder;
    }

    public static class Companion {
        public Builder builder() {
            return new Builder();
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

        public ImageOptions build() {
            return options;
        }
    }
}
