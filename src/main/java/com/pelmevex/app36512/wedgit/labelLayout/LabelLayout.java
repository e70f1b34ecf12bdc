/*
 * A wrapping ViewGroup: setTags replaces the children with one padded TextView per tag. onMeasure
 * and onLayout walk the children with the same wrapping rule, so the measured height matches the
 * placement. A child starts a new line when it is not first on its line and would run past the
 * width. Each line is as tall as its tallest child.
 */
package com.pelmevex.app36512.wedgit.labelLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qianfanyun.base.entity.my.TagsData;

import java.util.List;

/**
 * A profile's tags as coloured labels that wrap to new lines.
 */
public class LabelLayout extends ViewGroup {

    public LabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the tags, each in its own colours; selectable: whether a tap selects a label (not used here). */
    public void setTags(List<TagsData> tags, boolean selectable) {
        removeAllViews();
        // Converts 6 dp to pixels: at density 2.0 the horizontal padding is 12 px and the vertical
        // padding 6 px.
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        for (TagsData tag : tags) {
            TextView label = new TextView(getContext());
            label.setText(tag.getName());
            label.setPadding(pad, pad / 2, pad, pad / 2);
            // Zero means no colour was given; a non-zero value is used as a colour resource id,
            // not as a colour.
            if (tag.getTextColor() != 0) {
                label.setTextColor(ContextCompat.getColor(getContext(), tag.getTextColor()));
            }
            // Likewise, a non-zero value is a drawable resource id; zero leaves the default
            // background.
            if (tag.getBackground() != 0) {
                label.setBackgroundResource(tag.getBackground());
            }
            addView(label);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size from the spec whatever its mode, so the view always claims the full width
        // it is offered.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
            int w = getChildAt(i).getMeasuredWidth(), h = getChildAt(i).getMeasuredHeight();
            // The x > 0 check keeps a child wider than the whole width on its own line instead of
            // leaving an empty line above it. Example: with width 300 and children 120, 120 and
            // 100, the third has 240 + 100 > 300, so it moves to y = lineHeight.
            if (x > 0 && x + w > width) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // Height is the last line's top plus its height; with no children it is 0.
        setMeasuredDimension(width, y + lineHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed from 0, 0 in this view's own coordinates, with no padding applied.
        int width = r - l;
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            int w = getChildAt(i).getMeasuredWidth(), h = getChildAt(i).getMeasuredHeight();
            if (x > 0 && x + w > width) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            // Uses the sizes from the last onMeasure, so children are placed exactly where the
            // measurement assumed.
            getChildAt(i).layout(x, y, x + w, y + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
