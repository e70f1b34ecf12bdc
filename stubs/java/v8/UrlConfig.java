// Stand-in for the maker's server addresses (obfuscated package `v8`).
package v8;

public class UrlConfig {
    /** The server's address (system property app.host over the app's setting). */
    public static final String BASE_URL = cache.AppCache.getInstance().getBaseUrl();
}
