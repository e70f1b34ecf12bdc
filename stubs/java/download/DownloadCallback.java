// Stand-in for the maker's download callback (one-segment package of its libraries).
package download;

import okhttp3.Call;

public interface DownloadCallback {
    void onStartDownload(Call call);

    void onDownloadProgress(long current, long total, boolean done);

    void onDownloadSuccess(String filePath);

    void onDownloadFailure(String reason);

    void onCancel();
}
