/*
 * Reads the pixel width and height from the context's display metrics and returns them as a Pair,
 * width first.
 */
package com.pelmevex.app36512.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Pair;

/** The screen's size in pixels (width, height). */
public class ScreenUtil {

    public static Pair<Integer, Integer> getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Pair<>(metrics.widthPixels, metrics.heightPixels);
    }
}
