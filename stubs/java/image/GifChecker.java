// Stand-in for the maker's GIF check (bare package `image`).
package image;

public class GifChecker {

    /** Whether the address or path names a GIF (its query ignored). */
    public static boolean isGif(String url) {
        if (url == null) return false;
        int query = url.indexOf('?');
        return (query < 0 ? url : url.substring(0, query)).toLowerCase().endsWith(".gif");
    }
}
