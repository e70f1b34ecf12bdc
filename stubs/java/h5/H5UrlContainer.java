// Stand-in for the maker's web-page address holder (bare package `h5`): the web pages live on the app's server.
package h5;

import host.HostUtil;

public class H5UrlContainer {

    /** The address the web pages' paths are put after, ending in "/". */
    public static String getHOST() {
        String host = HostUtil.host();
        return host.endsWith("/") ? host : host + "/";
    }
}
