// Stand-in for the maker's log upload (bare package `logupload`): the upload goes to the maker's server; not rebuilt.
package logupload;

import android.content.Context;

public class LogUploader {
    private static final LogUploader instance = new LogUploader();
    private Context context;

    public static LogUploader getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void upload(boolean force) {
    }
}
