// Stand-in for the maker's colour helper (wangjing utils library; the maker's name for it).
package com.wangjing.utilslibrary;

public class OnChatActionListener {
    public static final OnChatActionListener INSTANCE = new OnChatActionListener();

    /** The colour with its alpha scaled by fraction (0 to 1; outside values are clamped, NaN counts as 0). */
    public int applyAlpha(int color, float fraction) {
        float f = Float.isNaN(fraction) ? 0f : Math.max(0f, Math.min(1f, fraction));
        int alpha = Math.round((color >>> 24) * f);
        return (alpha << 24) | (color & 0x00FFFFFF);
    }
}
