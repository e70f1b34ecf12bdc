// Stand-in for the maker's file-uri helper (one-segment package of its libraries).
package fileuri;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileUriUtil {
    public static Uri getUri(Context context, String path) {
        return Uri.fromFile(new File(path));
    }
}
