// Stand-in for the maker's file downloader (one-segment package of its libraries): fetches a url into the download folder with OkHttp.
package download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {
    private static final DownloadManager instance = new DownloadManager();
    private final OkHttpClient client = new OkHttpClient();

    public static DownloadManager getInstance() {
        return instance;
    }

    public void download(String url, DownloadCallback callback) {
        Call call;
        try {
            call = client.newCall(new Request.Builder().url(url).build());
        } catch (IllegalArgumentException e) {
            callback.onDownloadFailure("" + e.getMessage());
            return;
        }
        callback.onStartDownload(call);
        new Thread(() -> {
            File dir = new File(constants.AppConstants.DOWNLOAD_DIR);
            dir.mkdirs();
            File file = new File(dir, Integer.toHexString(url.hashCode()));
            try (Response response = call.execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onDownloadFailure("HTTP " + response.code());
                    return;
                }
                long total = response.body().contentLength();
                long current = 0;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        current += n;
                        callback.onDownloadProgress(current, total, false);
                    }
                }
                callback.onDownloadProgress(current, total, true);
                callback.onDownloadSuccess(file.getAbsolutePath());
            } catch (Exception e) {
                callback.onDownloadFailure("" + e.getMessage());
            }
        }).start();
    }
}
