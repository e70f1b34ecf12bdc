// Stand-in for the Qiniu short-video SDK's transcoder: there is no video engine here, so a transcode fails.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLShortVideoTranscoder {
    public static final int ERROR_NO_ENGINE = -1;

    /**
     * Both paths are ignored here, unlike Qiniu's transcoder, which reads source and writes
     * destination.
     */
    public PLShortVideoTranscoder(Context context, String source, String destination) {
    }

    public boolean transcode(int width, int height, int bitrate, PLVideoSaveListener listener) {
        listener.onSaveVideoFailed(ERROR_NO_ENGINE);
        return false;
    }
}
