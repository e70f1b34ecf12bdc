/*
 * Wraps chat text in a SpannableStringBuilder. The richer overload also colours every web URL
 * found by Android's WEB_URL pattern.
 */
package com.pelmevex.app36512.util;

import android.content.Context;
import android.text.SpannableStringBuilder;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;

/**
 * 聊天文本: 表情与链接的富文本.
 */
public class SmileUtils {

    public static SpannableStringBuilder getSmiledText(Context context, CharSequence text) {
        // A null text becomes an empty builder, so callers can always set spans on the result.
        return new SpannableStringBuilder(text == null ? "" : text);
    }

    /** Like getSmiledText, and links in the text take the given colour. */
    public static SpannableStringBuilder getSmiledText(Context context, CharSequence text, TextView textView, int linkColorRes) {
        SpannableStringBuilder spannable = getSmiledText(context, text);
        int color = ContextCompat.getColor(context, linkColorRes);
        Matcher matcher = Patterns.WEB_URL.matcher(spannable);
        while (matcher.find()) {
            // Each match gets its own span over exactly its characters, and EXCLUSIVE_EXCLUSIVE
            // leaves text typed at either edge uncoloured. Only the colour changes; the links are
            // not made clickable.
            spannable.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
