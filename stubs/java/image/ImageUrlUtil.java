// Stand-in for the maker's image address helper (bare package `image`): relative addresses are under the server's address.
package image;

import constants.AppConstants;

public class ImageUrlUtil {

    public static String toFullUrl(String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) return url;
        String host = System.getProperty("app.host", AppConstants.host);
        return (host.endsWith("/") ? host : host + "/") + (url.startsWith("/") ? url.substring(1) : url);
    }

    /** A "file://" address as a path on this machine; anything else as it is. */
    public static String toLocalPath(String url) {
        return url != null && url.startsWith("file://") ? url.substring("file://".length()) : url;
    }
}
