// Stand-in for the maker's photo view file listener (obfuscated one-segment package): the shown picture's file.
package listener;

import java.io.File;

public interface FileReadyListener {
    void onFileReady(File file, String url);
}
