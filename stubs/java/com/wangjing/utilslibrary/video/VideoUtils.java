// Stand-in for the maker's video helper (wangjing utils library).
package com.wangjing.utilslibrary.video;

import android.media.MediaMetadataRetriever;
import android.util.Pair;

public class VideoUtils {

    /** Width and height of a local video (0, 0 when unreadable). */
    public static Pair<Integer, Integer> getVideoSize(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            return new Pair<>(w == null ? 0 : Integer.parseInt(w), h == null ? 0 : Integer.parseInt(h));
        } catch (RuntimeException e) {
            return new Pair<>(0, 0);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public interface SaveCallback {
        void onSuccess();

        void onFail();
    }
}
