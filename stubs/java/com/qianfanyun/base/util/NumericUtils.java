// Stand-in for the maker's number and link-span helper (qianfanyun base library): digits-only checks, and a tappable, coloured link name appended to a text.
package com.qianfanyun.base.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class NumericUtils {

    /** Whether the text is digits only (an empty text is). */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("[0-9]*");
    }

    public static void addRedirectLink(Context context, TextView textView, SpannableStringBuilder builder, String name, String url, int colorRes) {
        appendLink(context, textView, builder, name, url, colorRes);
    }

    public static void appendLink(final Context context, TextView textView, SpannableStringBuilder builder, String name, final String url, int colorRes) {
        if (name == null || name.isEmpty()) return;
        final int color = ContextCompat.getColor(context, colorRes);
        int start = builder.length();
        builder.append(name);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** A post's text as a list shows it, in the colour colorRes. */
    public static CharSequence buildContent(Context context, TextView textView, String content, boolean parseLinks,
                                            java.util.List<com.qianfanyun.base.entity.pai.TopicEntity.DataEntity> topics, int from,
                                            int type, int authorId, boolean parseEmoji, int colorRes, boolean bold) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content == null ? "" : content);
        builder.setSpan(new android.text.style.ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), 0, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
