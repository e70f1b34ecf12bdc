// Stand-in for the maker's image request options (bare package `image`): placeholder and error pictures.
package image;

public class ImageOptions {
    public static final Companion Companion = new Companion();
    final int placeholder;
    final int error;

    private ImageOptions(Builder builder) {
        placeholder = builder.placeholder;
        error = builder.error;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Companion {
        public Builder newBuilder() {
            return new Builder();
        }
    }

    public static class Builder {
        private int placeholder;
        private int error;

        public Builder placeholder(int resId) {
            placeholder = resId;
            return this;
        }

        public Builder error(int resId) {
            error = resId;
            return this;
        }

        /** The decoded size; the stand-in shows resource pictures only. */
        public Builder size(int width, int height) {
            return this;
        }

        public Builder crossFade(boolean crossFade) {
            return this;
        }

        public ImageOptions build() {
            return new ImageOptions(this);
        }
    }
}
