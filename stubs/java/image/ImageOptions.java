// Stand-in for the maker's image request options (bare package `image`): built by ImageOptions.builder().
package image;

public class ImageOptions {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        public ImageOptions build() {
            return new ImageOptions();
        }
    }
}
