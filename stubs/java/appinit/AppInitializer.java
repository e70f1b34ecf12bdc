// Stand-in for the maker's post-consent start-up (bare package `appinit`): marks the libraries that wait for consent as ready.
package appinit;

import android.app.Application;

public class AppInitializer {
    private static boolean initialized;

    public static void init(Application application) {
        initialized = true;
    }
}
