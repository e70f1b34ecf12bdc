// Stand-in for the maker's page addresses (bare package `config`).
package config;

public class APIUrlUtil {
    /** The page of a post (its tid follows). */
    public static final String postKey = AppConfig.URL_KEY;

    public static String getUrl(String key) {
        return AppConfig.getUrl(key);
    }
}
