/*
 * Scales video dimensions and caps the bitrate for transcoding.
 */
package com.pelmevex.app36512.util;

import androidx.core.util.Pair;

/** The size and bitrate a video is transcoded to for a post: the long side at most 960, at most 2 Mbit/s. */
public class VideoUtils {
    private static final int MAX_SIDE = 960;
    private static final int MAX_BITRATE = 2000000;

    public static Pair<Integer, Integer> getEncodingSize(int width, int height) {
        int longSide = Math.max(width, height);
        if (longSide <= MAX_SIDE || longSide == 0) {
            return new Pair<>(width, height);
        }
        // Both sides shrink by the same factor using integer division: 1920×1080 gives 960×540,
        // and 1080×1920 gives 540×960.
        return new Pair<>(width * MAX_SIDE / longSide, height * MAX_SIDE / longSide);
    }

    public static int getEncodingBitrate(int bitrate) {
        // A zero or negative bitrate is replaced by the 2,000,000 cap.
        return bitrate <= 0 ? MAX_BITRATE : Math.min(bitrate, MAX_BITRATE);
    }
}
