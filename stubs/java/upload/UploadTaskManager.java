// Stand-in for the maker's background upload queue (bare package `upload`): which screen is in front while uploads run.
package upload;

import android.app.Activity;

public class UploadTaskManager {
    private static final UploadTaskManager instance = new UploadTaskManager();
    private int started;

    public static UploadTaskManager getInstance() {
        return instance;
    }

    public void onActivityStarted(Activity activity) {
        started++;
    }

    public void onActivityStopped(Activity activity) {
        started--;
    }
}
