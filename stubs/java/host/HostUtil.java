// Stand-in for the maker's server-address helper (bare package `host`): the address the app talks to.
package host;

import constants.AppConstants;

public class HostUtil {

    /** The app's server address (R.string.host), or the system property app.host that overrides it. */
    public static String host() {
        return System.getProperty("app.host", AppConstants.host);
    }
}
