// Stand-in for the maker's rounded text view (qfui library): a text view whose border colour its helper sets.
package com.qianfanyun.qfui.rlayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RTextView extends AppCompatTextView {
    private final Helper helper = new Helper();

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Helper getHelper() {
        return helper;
    }

    public class Helper {
        public void setBorderColorNormal(int color) {
            GradientDrawable border = new GradientDrawable();
            border.setStroke(2, color);
            setBackground(border);
        }
    }
}
