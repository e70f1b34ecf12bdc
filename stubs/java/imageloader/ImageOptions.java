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

        public Builder placeholder(android.graphics.drawable.Drawable drawable) {
            return new Builder().placeholder(drawable);
        }

        public Builder error(int resId) {
            return new Builder().error(resId);
        }

        public Builder error(android.graphics.drawable.Drawable drawable) {
            return new Builder().error(drawable);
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

        public Builder errorImage(int resId) {
            return error(resId);
        }

        /** A drawable placeholder; the stand-in shows pictures by resource, so it keeps none. */
        public Builder placeholder(android.graphics.drawable.Drawable drawable) {
            return this;
        }

        public Builder placeholderDrawable(android.graphics.drawable.Drawable drawable) {
            return this;
        }

        public Builder error(android.graphics.drawable.Drawable drawable) {
            return this;
        }

        public Builder roundCorners(int radius) {
            return this;
        }

        public Builder cornerRadius(int radius) {
            return this;
        }

        public Builder centerCrop(boolean centerCrop) {
            return this;
        }

        public Builder centerCrop() {
            return this;
        }

        public ImageOptions build() {
            return options;
        }
    }

    /** A builder for a picture with round corners (radius in dp; the stand-in shows it square). */
    public static Builder withRadius(int radius) {
        return new Builder().roundCorners(radius);
    }
}
