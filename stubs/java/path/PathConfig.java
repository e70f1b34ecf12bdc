// Stand-in for the maker's storage paths (bare package `path`): the app's own files folder.
package path;

import android.app.ActivityThread;

import java.io.File;

public class PathConfig {
    public static final String ROOT_DIR = (ActivityThread.currentApplication() == null
            ? System.getProperty("java.io.tmpdir") : ActivityThread.currentApplication().getFilesDir().getPath()) + File.separator;
}
