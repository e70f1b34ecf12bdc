// Stand-in for the maker's address constants (bare package `url`): the site's web pages live under the server's address.
package url;

import constants.AppConstants;

public class UrlConstants {
    /** The server's address (the system property app.host overrides the app's setting). */
    public static String BASE_URL = System.getProperty("app.host", AppConstants.host);
}
