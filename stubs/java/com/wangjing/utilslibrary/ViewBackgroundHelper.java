// Stand-in for the maker's background painter (wangjing utils library): filled, rounded, outlined shapes.
package com.wangjing.utilslibrary;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ViewBackgroundHelper {

    /** Fills the view with the colour; radii holds x,y pairs for the top-left, top-right, bottom-right and bottom-left corners. */
    public static void setCornerRadii(View view, int color, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(radii);
        view.setBackground(drawable);
    }

    public static void setBackground(View view, int color, int radius, int strokeColor, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, strokeColor);
        view.setBackground(drawable);
    }

    public static void setRoundBackground(View view, int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }

    /** The same with the radius in whole pixels. */
    public static void setRoundBackground(android.view.View view, int color, int radius) {
        setRoundBackground(view, color, (float) radius);
    }
}
